/*
 * Runs the external adl_ds_chg command for one soid in a workspace and returns the value from the
 * output line that matches a requested change type, or null. The constructor fixes the soid, the
 * workspace, the change type and a per-soid output file under ADLSConstants.tmpPath. dsChg first
 * looks up the workspace through ADLCMJNIAPI. It then launches the command, streams its stdout and
 * stderr into the frame's info document and the _output vector, waits for it, and parses the
 * '|'-separated file the command wrote. Failures are reported through ADLError dialogs and frame
 * messages rather than thrown.
 */
package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJMultiTreeWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLError;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIPerformances;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATUtil;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;


public class ADLSDsChg 
{
 
	private String 	line;
	private String 	soid;
	private File 	file;
	/**
	 * Copy of the last launched command line, kept in a field so the generic handler at the end of
	 * dsChg can quote it.
	 */
	private String 	_theCmdCopy;
	/**
	 * Compared against field 3 of each output-file line to pick the change to return.
	 */
	private String 	_changeType;

	private String 	_id;
	private String 	_workspace;
    /**
     * Info document of the frame's scroll pane. It is looked up on the first launch and reused
     * afterwards, and is package-private.
     */
    ADLDocument 	_doc;
	/**
	 * Per-instance lock, so only one dsChg call on this object runs the command at a time.
	 */
	private Object 	_synchroHandle;
	/**
	 * Created once in the constructor and only appended to, so it collects stream chunks and file
	 * lines from every dsChg call on this object.
	 */
	public  Vector 	_output;
	/**
	 * Exit code of the last command run. It keeps its previous value if exec or waitFor throws.
	 */
	public  int 	_returnCode;
	private CATJTIDebug debug = null;

	protected ADLSMainFrame _frame;

	public ADLSDsChg(ADLSMainFrame iFrame,String iId, String iWorkspace,String iChangeType )
	{
		if(debug == null) debug = new CATJTIDebug(this);
		_synchroHandle = new Object();
		_frame = iFrame;
		_id=iId;
		_workspace=iWorkspace;
		_changeType=iChangeType;
        // The file name depends only on the soid, e.g. id 42 gives adl_ds_chg_42.txt, so two
        // objects with the same id share one file.
        file=new File(ADLSConstants.tmpPath, "adl_ds_chg_"+_id+".txt");
		_output = new Vector();
	}
	 
	
	/**
	 * Returns field 2 of the first output line whose field 1 is ___SO_CHG and whose field 3 equals
	 * the change type. Returns null on a missing or deleted workspace, a non-zero exit code, no
	 * matching line, or any exception while reading.
	 */
	public String dsChg()
	{
		if(debug == null) debug = new CATJTIDebug(this);
		String	tmpCmd;
		java.lang.Thread	theOutputSyncThread;
		java.lang.Thread	theErrorSyncThread;
		
		theOutputSyncThread  	= null;
		theErrorSyncThread		= null;
		
		
		ADLCMJMultiTreeWorkspace	aMultiTreeWS = null;

        
    	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : D\u00e9but ADLSDsChg.GetMultiTreeWorkspace :"); 
		// Status 0 with a non-empty result list yields the workspace. Any other status or an empty
		// list leaves it null, which takes the last branch.
		if(ADLCMJNIAPI.getInstance().GetMultiTreeWorkspace(_workspace) == 0) 
		{
        	if (ADLCMJNIAPI.getResult().size() > 0) 
				{
           			aMultiTreeWS = (ADLCMJMultiTreeWorkspace)ADLCMJNIAPI.getResult().elementAt(0);           
				}
		}
    	CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLSDsChg.GetMultiTreeWorkspace :"); 
		   	
		if (aMultiTreeWS != null)
		{
			if(aMultiTreeWS.getIsDeleted() ) 
        	{
        		if (debug.getClassEnabled())
        			debug.printMessage("#####  ADLSDsChg : MultiTreeWs != NULL, isDeleted = true");		
				StringBuffer msg = new StringBuffer().append(CATJTINLS.getText("ADLSOChgGUI","2050"));
				msg.append(_workspace);
				msg.append(CATJTINLS.getText("ADLSOChgGUI","2051"));
				new ADLError().DisplayInformationError(msg.toString());
				// Only the two early-return paths re-enable the toolbar.
				_frame.enabledToolBar(true);
				return (java.lang.String) null;
			}
        	else
        	{       		
        		if (debug.getClassEnabled())
   		    		debug.printMessage("#####  ADLSDsChg : MultiTreeWs != NULL, isDeleted = false "); 		   		
        		String prefix = CATJTIEnvironment.getPrefixForADLCommand();
        
        		// Every OS other than NT runs the bare command name, and NT appends .exe. Example:
        		// workspace W and id 42 give adl_ds_chg soid:42 -ws W -program -sep | -out and
        		// then the temp file path; (char)124 is the pipe character also used when
        		// splitting the file.
        		if(CATJTIEnvironment.getCurrentOS().compareTo("NT")  != 0 )
        			tmpCmd = prefix + " adl_ds_chg soid:" + _id + " -ws " + _workspace + " -program -sep " + (char)124 + " -out "+file;           
        		else
        			tmpCmd = prefix + " adl_ds_chg.exe soid:" + _id + " -ws " + _workspace + " -program -sep " + (char)124 + " -out "+file;           
            
        		final String cmd = tmpCmd;
        		_theCmdCopy = cmd;

        		try
        		{
        			synchronized(_synchroHandle)
        			{
        		    		if (debug.getClassEnabled()) System.out.println("Starting command: " + cmd);
						CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : D\u00e9but ADLSDsChg : Runtime.getRuntime().exec("+cmd+" : "); 
        		    		// The child process gets the environment from CATJTIEnvironment, not
        		    		// the JVM's own.
        		    		final Process process = Runtime.getRuntime().exec(cmd, CATJTIEnvironment.getEnvironment());
        		    		
        		    		// The document is fetched once and kept for later calls; when it is
        		    		// null, both streams are still drained but nothing is appended to it.
        		    		if(_doc == null)
        		    		{
        		    			_doc = _frame.getScrollPaneInfo().getDocument();
        		    		}
        		    		{
        		    			// Drain the process output and error streams into the document and the output buffer
        		    			theOutputSyncThread = new CATJTIThread() 
        		    			{
        		    				public Object construct()
        		    				{
        		    					try 
        			    				{
        			    					byte [] buf = new byte[512];
        			    					int     bytesRead;
        			    					// Reading ends when read returns -1 at end of stream.
        			    					// Each chunk of up to 512 bytes is decoded on its own
        			    					// with the platform default charset.
        			    					InputStream inStream = process.getInputStream();
        
        			    					bytesRead = inStream.read(buf);
        			    					while (bytesRead != -1)
        			    					{
        			    						String aString = new String(buf, 0, bytesRead);
        			    						if (_doc != null) _doc.appendADLMessage(aString);
        			    						_output.addElement(aString);
        			    						bytesRead = inStream.read(buf);
        			    					}
        			    					inStream.close();
        			    				}
        		    				
        			    				catch (IOException e) 
        			    				{
        			    				}
        		    					
        		    					return null;
        		    				}
        		    				public void finished()
        		    				{
        		    				}
        		    			};   
        		    			
        		    			theOutputSyncThread.start();
        		    			theErrorSyncThread = new CATJTIThread() 
        		    			{
        		    				public Object construct()
        		    				{
        		    					try 
        			    				{
        			    					byte [] buf = new byte[512];
        			    					int     bytesRead;
        			    					// Same loop as the output drainer. Error chunks and
        			    					// output chunks land in _output in whatever order the
        			    					// two threads append them.
        			    					InputStream errStream = process.getErrorStream();
        
        			    					bytesRead = errStream.read(buf);
        			    					while (bytesRead != -1)
        			    					{
        			    						String aString = new String(buf, 0, bytesRead);
        			    						if (_doc != null) _doc.appendADLMessage(aString);
        			    						_output.addElement(aString);
        			    						bytesRead = errStream.read(buf);
        			    					}
        			    					errStream.close();
        			    				}
        		    				
        			    				catch (IOException e) 
        			    				{
        			    				}
        		    					return null;
        		    				}
        		    				public void finished()
        		    				{
        		    				}
        		    			};   
        		    			theErrorSyncThread.start();
        		    		}
        		    		// waitFor does not wait for the reader threads, so they are joined
        		    		// after it returns.
        		    		_returnCode = process.waitFor();            		    		
        		    		theOutputSyncThread.join();
        		    		theErrorSyncThread.join();
							CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLSDsChg : Runtime.getRuntime().exec("+cmd+" : "); 
        			}
        		}
        		catch (IOException e)
        		{
        			System.out.println("Commande interrompue : " + tmpCmd);
        		}
        		catch (InterruptedException e)
        		{
        			System.out.println("Commande interrompue : " + tmpCmd);
        		}
        		
        		try
            	{
            		// A non-zero exit shows a critical error naming the command, deletes the
            		// output file and returns null.
            		if (_returnCode  != 0) 
            		{
            			StringBuffer msg = new StringBuffer().append(CATJTINLS.getText("ADLSOChgGUI","1013"));
            			msg.append(tmpCmd);
            			msg.append(CATJTINLS.getText("ADLSOChgGUI","1014"));
            			new ADLError().DisplayCriticalError(msg.toString());
            			_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2001"));
            			file.delete();
            			return(java.lang.String) null;
            		}
            		else
            		{							
                       	// A FileNotFoundException here, e.g. when the command wrote no file, is
                       	// caught by the handler at the end.
                       	BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            			try
            			{
            			line = br.readLine();
						// Every line read, matched or not, is added to _output before it is
						// tested.
						if (line != null) _output.addElement(new String(line));
            			while ((line!=null ))
            			{
            		   		// Field indices are passed to CATUtil.getField with '|' as the
            		   		// separator. Both comparisons are exact and case-sensitive.
            		   		if (CATUtil.getField(line, 1, '|').compareTo("___SO_CHG") ==0 && CATUtil.getField(line, 3, '|').compareTo(_changeType) ==0)
            				{
            					// The finally block closes the reader again, which has no effect
            					// on an already closed BufferedReader.
            					br.close();
            					file.delete();
            		    		return CATUtil.getField(line, 2, '|');
            				}
            		   		line = br.readLine();
							if (line != null) _output.addElement(new String(line));
            			}
						// With no matching line, all collected output is shown to the user as the
						// info text.
						_frame.showInformation(_output);
						_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2001"));  
            			br.close();
            			file.delete();
            			return (java.lang.String) null;
            			}
            			finally
            			{
            				br.close();
            			}
            		}				
            	}
        		catch (Exception e1)
            		{
        	    		// Any exception while reading, including a missing output file, shows a
        	    		// critical error with the stored command and puts the exception message in
        	    		// the info area. The file is not deleted on this path.
        	    		System.out.println("Exception "+ e1.getMessage());
        	    		StringBuffer msg = new StringBuffer().append(CATJTINLS.getText("ADLSOChgGUI","0301"));
        	    		msg.append(_theCmdCopy);
        	    		msg.append(CATJTINLS.getText("ADLSOChgGUI","1015"));
                		new ADLError().DisplayCriticalError(msg.toString());
                		_frame.showMessage(CATJTINLS.getText("ADLSOChgGUI","2001"));
    					_frame.showInformation(e1.getMessage());
                		return(java.lang.String) null;
            		}
        	}
		}
		else
		{
			// The workspace lookup failed or returned nothing.
			if (debug.getClassEnabled()) debug.printMessage("#####  ADLSDsChg : MultiTreeWs = NULL");		
			_frame.enabledToolBar(true);
			return (java.lang.String) null;
		}
	}
 }
