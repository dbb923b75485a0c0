package com.lanvebex.adeleconfigmanagement.adlcmjservices;

/**
 * <h1>Persistance de données</h1>
 */


public interface ADLPersistency
{	
	/**
	 * <b><i>Role</i></b><br>
	 * Sauve un objet et ses membres
	 *
	 */
	public void save();
	
	
	/**
	 * <b><i>Role</i></b><br>
	 * Charge un objet et ses membres
	 *
	 */
	public void load();
}
