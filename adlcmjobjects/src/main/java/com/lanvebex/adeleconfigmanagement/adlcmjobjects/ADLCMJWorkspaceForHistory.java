/*
 * Holds a workspace record's caseName, lowerName, deleted flag and last export date on top of the
 * id kept by ADLCMJAbstractWorkspace. An object is either built complete by the five-argument
 * constructor, or built from an id alone and filled later by setFields. isInitialized tells these
 * two states apart, and every instance shares one static CACHE.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Date;

public class ADLCMJWorkspaceForHistory extends ADLCMJAbstractWorkspace {
	protected String caseName;

	protected String lowerName;

	protected boolean isDeleted;

	protected Date lastExportDate;

	protected boolean isInitialized;

	public static final int HASHTABLE_INITIAL_CAPACITY = 127;

	public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(
			HASHTABLE_INITIAL_CAPACITY);

	/**
	 * Leaves every field at its default (null or false) until setFields runs, so check
	 * getIsInitialized before relying on the getters.
	 */
	public ADLCMJWorkspaceForHistory(String id) {
		super(id);
		this.isInitialized = false;
	}

	public ADLCMJWorkspaceForHistory(
			String id,
			String caseName,
			String lowerName,
			boolean isDeleted,
			Date lastExportDate) {
		super(id);

		this.caseName = caseName;
		this.lowerName = lowerName;
		this.isDeleted = isDeleted;
		this.lastExportDate = lastExportDate;
		this.isInitialized = true;
	}

	public void setFields(
			String caseName,
			String lowerName,
			boolean isDeleted,
			Date lastExportDate) {
		this.caseName = caseName;
		this.lowerName = lowerName;
		this.isDeleted = isDeleted;
		this.lastExportDate = lastExportDate;
		this.isInitialized = true;
	}

	public String getCaseName() {
		return this.caseName;
	}

	public String getLowerName() {
		return this.lowerName;
	}

	public boolean getIsDeleted() {
		return this.isDeleted;
	}

	public Date getLastExportDate() {
		return this.lastExportDate;
	}

	public boolean getIsInitialized() {
		return this.isInitialized;
	}
}
