package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Enumeration;
import java.util.Objects;
import java.util.Vector;

/**
 * The class to manage the 'ADLCMJCheckedOutElem' objects.
 */
public class ADLCMJCheckedOutElem extends ADLCMJDbMappedObject {
    protected String type;
    protected ADLCMJSoftwareObject element;
    /**
     * workspaceTree, workspace and image use the abstract types, so any subclass of each may be
     * held here.
     */
    protected ADLCMJAbstractWorkspaceTree workspaceTree;
    protected ADLCMJAbstractWorkspace workspace;
    protected ADLCMJAbstractImage image;
    protected String fileContentType;
    protected ADLCMJSoChgExclusivity soChgExclusivity;
    protected ADLCMJHistoryEvent creationHistEvt;
    protected boolean isInitialized;
    
    /**
     * The initial capacity for the cache 'CACHE'.
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 127;

    /**
     * The cache for the 'ADLCMJCheckedOutElem' objects.
     */
    public static ADLCMJDbMapObjContainers CACHE =
	new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    
    /**
     * Creates an Object whose fields are not yet set.
     * @param identifier The unique identifier.
     */
    public ADLCMJCheckedOutElem(String identifier) {
	super(identifier);
	isInitialized = false;
    }
    /**
     * Creates an Object with all its fields set and marks it initialized; the arguments are stored
     * as given.
     */
    public ADLCMJCheckedOutElem(String identifier,
				String type, ADLCMJSoftwareObject element,
				ADLCMJAbstractWorkspaceTree workspaceTree,
				ADLCMJAbstractWorkspace workspace, ADLCMJAbstractImage image,
				String fileContentType, ADLCMJSoChgExclusivity soChgExclusivity,
				ADLCMJHistoryEvent creationHistEvt) {
	super(identifier);
	this.type = type;
	this.element = element;
	this.workspaceTree = workspaceTree;
	this.workspace = workspace;
	this.image = image;
	this.fileContentType = fileContentType;
	this.soChgExclusivity = soChgExclusivity;
	this.creationHistEvt = creationHistEvt;
	this.isInitialized = true;
    }
    /**
     * Fix all the values of the fields that define this Object, at once.
     * @param identifier The unique identifier; not used.
     */
    public void setFields(String identifier,
			  String type, ADLCMJSoftwareObject element,
			  ADLCMJAbstractWorkspaceTree workspaceTree,
			  ADLCMJAbstractWorkspace workspace, ADLCMJAbstractImage image,
			  String fileContentType, ADLCMJSoChgExclusivity soChgExclusivity,
			  ADLCMJHistoryEvent creationHistEvt) {
	this.type = type;
	this.element = element;
	this.workspaceTree = workspaceTree;
	this.workspace = workspace;
	this.image = image;
	this.fileContentType = fileContentType;
	this.soChgExclusivity = soChgExclusivity;
	this.creationHistEvt = creationHistEvt;
	isInitialized = true;
    }

    /**
     * Accesses the field 'type'.
     */
    public String getType() {
	return type;
    }
    /**
     * Accesses the field 'element'.
     */
    public ADLCMJSoftwareObject getElement() {
	return element;
    }
    /**
     * Accesses the field 'workspaceTree'.
     */
    public ADLCMJAbstractWorkspaceTree getWorkspaceTree() {
	return workspaceTree;
    }
    /**
     * Accesses the field 'workspace'.
     */
    public ADLCMJAbstractWorkspace getWorkspace() {
	return workspace;
    }
    /**
     * Accesses the field 'image'.
     */
    public ADLCMJAbstractImage getImage() {
	return image;
    }
    /**
     * Accesses the field 'fileContentType'.
     */
    public String getFileContentType() {
	return fileContentType;
    }
    /**
     * Accesses the field 'soChgExclusivity'.
     */
    public ADLCMJSoChgExclusivity getSoChgExclusivity() {
	return soChgExclusivity;
    }
    /**
     * Accesses the field 'creationHistEvt'.
     */
    public ADLCMJHistoryEvent getCreationHistEvt() {
	return creationHistEvt;
    }
    /**
     * Accesses the field 'isInitialized'.
     */
    public boolean getIsInitialized() {
	return isInitialized;
    }
    
    /**
     * Destroys all the cached objects, so that they will be reacquired from the database if demanded.
     */
    static public void destroyAllInCaches() {
	// Replaces the container instead of clearing it. Code still holding the old table from
	// getHashTableOnId() keeps seeing the old entries.
	CACHE = new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    }

    /**
     * Retrieves all the cached ADLCMJCheckedOutElem Objects which are on the given element.
     * @param ADLCMJSoElemId The unique identifier for the element.
     * @return A newly created Vector which contains the ADLCMJCheckedOutElem Objects found.
     */
    static public Vector lookupAllOnElement(String ADLCMJSoElemId) {
	// Only cached Objects are scanned, so an empty Vector does not mean none exist in the
	// database.
	Vector result = new Vector();
	// Every value in CACHE is cast to ADLCMJCheckedOutElem, so only such Objects may be added to
	// this cache.
	Enumeration enumElem = CACHE.getHashTableOnId().elements();
	while (enumElem.hasMoreElements()) {
	    ADLCMJCheckedOutElem coe = (ADLCMJCheckedOutElem)(enumElem.nextElement());
	    // Each cached entry needs a non-null element, or getElement() yields null and the call
	    // throws NullPointerException. Objects.equals also matches a null ADLCMJSoElemId against
	    // null element identifiers.
	    if (Objects.equals(coe.getElement().getIdentifier(), ADLCMJSoElemId)) {
		result.addElement(coe);
	    }
	}
	return result;
    }
    
}
