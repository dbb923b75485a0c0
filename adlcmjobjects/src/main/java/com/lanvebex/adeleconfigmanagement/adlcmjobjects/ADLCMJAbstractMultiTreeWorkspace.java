package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJAbstractMultiTreeWorkspace' objects.
 */
public abstract class ADLCMJAbstractMultiTreeWorkspace extends ADLCMJDbMappedObject {
    
    
    /**
     * The unique constructor for this class.
     * @param identifier The unique identifier.
     */
    public ADLCMJAbstractMultiTreeWorkspace(String identifier) {
        // Adds no state of its own; ADLCMJDbMappedObject keeps the identifier.
        super(identifier);
    }
    
};
