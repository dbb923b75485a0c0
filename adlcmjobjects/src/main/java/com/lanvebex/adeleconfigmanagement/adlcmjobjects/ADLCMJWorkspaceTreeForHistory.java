/*
 * Holds a workspace tree record for history, with caseName, lowerName, a deleted flag and the last
 * export date, on top of the id kept by ADLCMJAbstractWorkspaceTree. It is either built complete
 * or created as an id-only placeholder that setFields completes, and isInitialized tells the two
 * states apart.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Date;

public class ADLCMJWorkspaceTreeForHistory extends ADLCMJAbstractWorkspaceTree {
	protected String caseName;

	protected String lowerName;

	protected boolean isDeleted;

	/**
	 * Stored as the same Date object that was passed in, so changes made to it by the caller or by
	 * users of getLastExportDate affect this record.
	 */
	protected Date lastExportDate;

	protected boolean isInitialized;

	public static final int HASHTABLE_INITIAL_CAPACITY = 127;

	public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(
			HASHTABLE_INITIAL_CAPACITY);

	public ADLCMJWorkspaceTreeForHistory(String id) {
		super(id);
		this.isInitialized = false;
	}

	public ADLCMJWorkspaceTreeForHistory(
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
