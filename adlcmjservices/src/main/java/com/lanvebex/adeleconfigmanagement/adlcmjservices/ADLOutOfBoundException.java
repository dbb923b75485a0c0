/*
 * Exception carrying a class name, the index given and the bound it broke, with a message built
 * from all three.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adelebase.adljbasic.ADLException;

public class ADLOutOfBoundException
  extends ADLException
{
  public ADLOutOfBoundException(String pClassName, int pGivenValue, int pMaxValue)
  {
    className = pClassName;
    givenValue = pGivenValue;
    maxValue = pMaxValue;
  }
  
  public String getClassName()
  {
    return className;
	}
	
	public int getGivenValue()
  {
    return givenValue;
	}
	
	public int getMaxValue()
  {
    return maxValue;
	}
	
	public String getMessage()
	{
	  // For "X", 5 and 3 this gives "In class X : givenValue = 5 is greater than maxValue = 3".
	  return new StringBuffer().append("In class ").append(className).append(" : givenValue = ").append(givenValue).append(" is greater than maxValue = ").append(maxValue).toString();
	}
  
  protected String className;
	protected int givenValue;
	protected int maxValue;
}
