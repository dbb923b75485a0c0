package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJAbstractImage' objects.
 */
public abstract class ADLCMJAbstractImage extends ADLCMJDbMappedObject {
    
    
    /**
     * The unique constructor for this class.
     * @param identifier The unique identifier.
     */
    public ADLCMJAbstractImage(String identifier) {
        // Only subclasses are built; the identifier goes straight to ADLCMJDbMappedObject.
        super(identifier);
    }
    
};
