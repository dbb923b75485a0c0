package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJAbstractWorkspace' objects.
 */
public abstract class ADLCMJAbstractWorkspace extends ADLCMJDbMappedObject {
    
    
    /**
     * The unique constructor for this class.
     * @param identifier The unique identifier.
     */
    public ADLCMJAbstractWorkspace(String identifier) {
        // Adds no state of its own; ADLCMJDbMappedObject keeps the identifier.
        super(identifier);
    }
    
};
