package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Hashtable;

/**
 * A class to store the different containers for the pointed Objects.
 */
public class ADLCMJDbMapObjContainers {

    /**
     * All the ADLCMJDbMappedObject-s on this cache, in a dictionary which keys are the identifier's.
     */
    private Hashtable hashTableOnId;

    
    public ADLCMJDbMapObjContainers() {
	this.hashTableOnId =
	    new Hashtable();
    }
    /**
     * With Hashtable's default load factor of 0.75, a capacity of 127 rehashes once it holds 95
     * entries.
     */
    public ADLCMJDbMapObjContainers(int initialCapacity) {
	this.hashTableOnId =
	    new Hashtable(initialCapacity);
    }
    public ADLCMJDbMapObjContainers(int initialCapacity,float loadFactor) {
	this.hashTableOnId =
	    new Hashtable(initialCapacity,loadFactor);
    }

    /**
     * Returns the live table, not a copy, so changes made through it bypass add().
     */
    public Hashtable getHashTableOnId() {
	return hashTableOnId;
    }

    /**
     * Adds an Object in the caches, provided it is not null.
     * @param obj The Object to add, or null.
     */
    public void add(ADLCMJDbMappedObject obj) {
	if (obj != null) {
	    // Hashtable rejects null keys, so an identifier of null throws NullPointerException. On a
	    // duplicate identifier the first Object stays and the new one is dropped.
	    if (hashTableOnId.containsKey(obj.getIdentifier())) {
		// Already cached: the existing Object is kept.
	    } else {
		hashTableOnId.put(obj.getIdentifier(),obj);
	    }
	}
    }
    /**
     * Retrieves the unique Object in the caches with a given unique identifier.
     * @param identifier The unique identifier of the Object to retrieve.
     * @return If found, the Object.
     * If not found, the null object.
     */
    public ADLCMJDbMappedObject lookupOneOnId(String identifier) {
	ADLCMJDbMappedObject result;
	// A null identifier throws NullPointerException here rather than returning null.
	result = (ADLCMJDbMappedObject)hashTableOnId.get(identifier);
	return result;
    }

};
