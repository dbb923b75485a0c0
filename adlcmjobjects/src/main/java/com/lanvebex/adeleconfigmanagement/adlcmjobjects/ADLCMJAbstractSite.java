package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

/**
 * The class to manage the 'ADLCMJAbstractSite' objects.
 */
public abstract class ADLCMJAbstractSite extends ADLCMJDbMappedObject {
    
    
    /**
     * The unique constructor for this class.
     * @param identifier The unique identifier.
     */
    public ADLCMJAbstractSite(String identifier) {
        // Only subclasses are built; the identifier goes straight to ADLCMJDbMappedObject.
        super(identifier);
    }
    
};
