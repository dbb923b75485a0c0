package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJContentsServer' objects.
 */
public class ADLCMJContentsServer extends ADLCMJDbMappedObject {
    protected String hostName;
    protected int portNumber;
    protected String description;
    protected ADLCMJHistoryEvent creationHistEvt;
    protected boolean isInitialized;
    
    /**
     * The initial capacity for the cache 'CACHE'.
     */
    public static final int HASHTABLE_INITIAL_CAPACITY = 15;

    /**
     * The cache for the 'ADLCMJContentsServer' objects.
     */
    public static ADLCMJDbMapObjContainers CACHE =
	new ADLCMJDbMapObjContainers(HASHTABLE_INITIAL_CAPACITY);
    
    
    /**
     * Creates an Object whose fields are not yet set.
     * @param identifier The unique identifier.
     */
    public ADLCMJContentsServer(String identifier) {
	super(identifier);
	// portNumber reads 0 and hostName null until setFields is called. getIsInitialized() tells
	// this apart from a stored port 0.
	isInitialized = false;
    }
    /**
     * Creates an Object with all its fields set and marks it initialized. hostName and portNumber
     * are stored unchecked, so a null host or a port outside 0 to 65535 is accepted.
     */
    public ADLCMJContentsServer(String identifier,
				String hostName, int portNumber, String description,
				ADLCMJHistoryEvent creationHistEvt) {
	super(identifier);
	this.hostName = hostName;
	this.portNumber = portNumber;
	this.description = description;
	this.creationHistEvt = creationHistEvt;
	this.isInitialized = true;
    }
    /**
     * Fix all the values of the fields that define this Object, at once.
     * @param hostName The name of the machine that runs this server.
     * @param portNumber The port number that this server listens to.
     * @param description Table "read me", note, and description.
     * @param creationHistEvt The history Event which played for setting this Object to the current status.
     */
    public void setFields(String hostName, int portNumber, String description,
			  ADLCMJHistoryEvent creationHistEvt) {
	this.hostName = hostName;
	this.portNumber = portNumber;
	this.description = description;
	this.creationHistEvt = creationHistEvt;
	isInitialized = true;
    }

    /**
     * Accesses the field 'hostName'.
     */
    public String getHostName() {
	return hostName;
    }
    /**
     * Accesses the field 'portNumber'.
     */
    public int getPortNumber() {
	return portNumber;
    }
    /**
     * Accesses the field 'description'.
     */
    public String getDescription() {
	return description;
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
    
};
