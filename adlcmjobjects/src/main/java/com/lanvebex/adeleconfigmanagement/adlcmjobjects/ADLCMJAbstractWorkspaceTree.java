package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJAbstractWorkspaceTree' objects.
 */
public abstract class ADLCMJAbstractWorkspaceTree extends ADLCMJDbMappedObject {
    
    
    /**
     * The unique constructor for this class.
     * @param identifier The unique identifier.
     */
    public ADLCMJAbstractWorkspaceTree(String identifier) {
        // Adds no state of its own; ADLCMJDbMappedObject keeps the identifier.
        super(identifier);
    }
    
};
