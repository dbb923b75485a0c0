/*
 * Holds the column values of one cmm_SoChgMerge row in memory. Related rows are held as object
 * references rather than ids: the workspace, software object, change group, exclusivity, history
 * events, revision and resulting change. An instance is either built complete by the long
 * constructor, or built from its id alone and completed later by setFields. isInitialized records
 * which of those two states it is in, and the per-field setters do not change it. The static CACHE
 * container is shared by the whole class, and lookupOneOnSolveResultSoChg scans its id table for
 * the instance whose solveResultSoChg has a given identifier.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

import java.util.Date;
import java.util.Enumeration;
import java.util.Objects;

/**
 * Defining ADLCMJ Java abstraction class for cmm_SoChgMerge
 */
public class ADLCMJSoChgMerge extends ADLCMJDbMappedObject {
    // Fields
    protected ADLCMJAbstractWorkspace    workspace;
    protected int                        rank;
    protected ADLCMJSoftwareObject       softwareObject;
    protected String                     soChangeType;
    protected ADLCMJSoftObjChgGroup      softObjChgGroup;
    protected boolean                    implicitIsDone;
    protected ADLCMJSoChgExclusivity     soChgExclusivity;
    protected ADLCMJHistoryEvent         creationHistEvt;
    /**
     * isSolved and the solve fields after it are set independently of each other. Nothing here
     * ensures that solveResultSoChg, solveType, solveDate, solveWsRevision and solveHistEvent are
     * non-null when isSolved is true.
     */
    protected boolean                    isSolved;
    protected ADLCMJSoftObjChange        solveResultSoChg;
    protected String                     solveType;
    protected Date                       solveDate;
    protected ADLCMJWorkspaceRevision    solveWsRevision;
    protected ADLCMJHistoryEvent         solveHistEvent;
    /**
     * False after the id-only constructor and true after the full constructor or setFields; no
     * method in this class sets it back to false.
     */
    protected boolean                    isInitialized;

    // Static fields
    public final static int HASHTABLE_INITIAL_CAPACITY = 127;
    /**
     * Static, so one container serves every ADLCMJSoChgMerge in the program;
     * lookupOneOnSolveResultSoChg reads the table that getHashTableOnId returns.
     */
    public static ADLCMJDbMapObjContainers CACHE = new ADLCMJDbMapObjContainers(127);

    /**
     * Constructor with Id for set semantics with mappings.
     */
    public ADLCMJSoChgMerge(String a_id) {
        super(a_id);
        // Every other field keeps its Java default (null, 0 or false) until setFields or the
        // individual setters assign it, so getters on such an instance return those defaults.
        isInitialized=false;
    }

    /**
     * Constructor with Id for set semantics with mappings.
     */
    public ADLCMJSoChgMerge(String a_id, ADLCMJAbstractWorkspace a_workspace, int a_rank, ADLCMJSoftwareObject a_softwareObject, 
                      String a_soChangeType, ADLCMJSoftObjChgGroup a_softObjChgGroup, boolean a_implicitIsDone,
                      ADLCMJSoChgExclusivity a_soChgExclusivity, ADLCMJHistoryEvent a_creationHistEvt, boolean a_isSolved,
                      ADLCMJSoftObjChange a_solveResultSoChg, String a_solveType, Date a_solveDate, 
                      ADLCMJWorkspaceRevision a_solveWsRevision, ADLCMJHistoryEvent a_solveHistEvent ){
        // Assigns every field in one step, so the instance is complete as soon as it is built and
        // needs no later setFields call.
        super(a_id);
        this.workspace = a_workspace;
        this.rank = a_rank;
        this.softwareObject = a_softwareObject;
        this.soChangeType = a_soChangeType;
        this.softObjChgGroup = a_softObjChgGroup;
        this.implicitIsDone = a_implicitIsDone;
        this.soChgExclusivity = a_soChgExclusivity;
        this.creationHistEvt = a_creationHistEvt;
        this.isSolved = a_isSolved;
        this.solveResultSoChg = a_solveResultSoChg;
        this.solveType = a_solveType;
        this.solveDate = a_solveDate;
        this.solveWsRevision = a_solveWsRevision;
        this.solveHistEvent = a_solveHistEvent;
        isInitialized=true;
    }

    /**
     * Data fields initialization through constructor with id.
     */
    public void setFields(String a_id, ADLCMJAbstractWorkspace a_workspace, int a_rank, ADLCMJSoftwareObject a_softwareObject, 
                          String a_soChangeType, ADLCMJSoftObjChgGroup a_softObjChgGroup, boolean a_implicitIsDone,
                          ADLCMJSoChgExclusivity a_soChgExclusivity, ADLCMJHistoryEvent a_creationHistEvt, boolean a_isSolved,
                          ADLCMJSoftObjChange a_solveResultSoChg, String a_solveType, Date a_solveDate, 
                          ADLCMJWorkspaceRevision a_solveWsRevision, ADLCMJHistoryEvent a_solveHistEvent ) {
        // Overwrites every data field with the arguments, nulls included, so a partial refill must
        // pass the current values of the fields it wants to keep.
        this.workspace = a_workspace;
        this.rank = a_rank;
        this.softwareObject = a_softwareObject;
        this.soChangeType = a_soChangeType;
        this.softObjChgGroup = a_softObjChgGroup;
        this.implicitIsDone = a_implicitIsDone;
        this.soChgExclusivity = a_soChgExclusivity;
        this.creationHistEvt = a_creationHistEvt;
        this.isSolved = a_isSolved;
        this.solveResultSoChg = a_solveResultSoChg;
        this.solveType = a_solveType;
        this.solveDate = a_solveDate;
        this.solveWsRevision = a_solveWsRevision;
        this.solveHistEvent = a_solveHistEvent;
        isInitialized=true;
    }

    /** 
     * Set of getter : return Java abstraction objects referenced by mapped column data fields.
     */
    
    public boolean getIsInitialized() { return isInitialized; }
    public ADLCMJAbstractWorkspace getWorkspace() { return workspace; }
    public int getRank() { return rank; }
    public ADLCMJSoftwareObject getSoftwareObject() { return softwareObject; }
    public String getSoChangeType() { return soChangeType; }
    public ADLCMJSoftObjChgGroup getSoftObjChgGroup() { return softObjChgGroup; }
    public boolean getImplicitIsDone() { return implicitIsDone; }
    public ADLCMJSoChgExclusivity getSoChgExclusivity() { return soChgExclusivity; }
    public ADLCMJHistoryEvent getCreationHistEvt() { return creationHistEvt; }
    public boolean getIsSolved() { return isSolved; }
    public ADLCMJSoftObjChange getSolveResultSoChg() { return solveResultSoChg; }
    public String getSolveType() { return solveType; }
    /**
     * Returns the stored Date object itself, so changing it through the returned reference changes
     * this instance's solveDate.
     */
    public Date getSolveDate() { return solveDate; }
    public ADLCMJWorkspaceRevision getSolveWsRevision() { return solveWsRevision; }
    public ADLCMJHistoryEvent getSolveHistEvent() { return solveHistEvent; }

    /**
     * Set of setter : set Java abstraction objects referenced by mapped column data fields.
     */
    
    public void setWorkspace( ADLCMJAbstractWorkspace a_workspace ) { this.workspace = a_workspace; }
    /**
     * Like every per-field setter here, this changes only its own field and leaves isInitialized
     * as it was, so an id-only instance filled this way still reports false.
     */
    public void setRank( int a_rank ) { this.rank = a_rank; }
    public void setSoftwareObject( ADLCMJSoftwareObject a_softwareObject ) { this.softwareObject = a_softwareObject; }
    public void setSoChangeType( String a_soChangeType ) { this.soChangeType = a_soChangeType; }
    public void setSoftObjChgGroup( ADLCMJSoftObjChgGroup a_softObjChgGroup ) { this.softObjChgGroup = a_softObjChgGroup; }
    public void setImplicitIsDone( boolean a_implicitIsDone ) { this.implicitIsDone = a_implicitIsDone; }
    public void setSoChgExclusivity( ADLCMJSoChgExclusivity a_soChgExclusivity ) { this.soChgExclusivity = a_soChgExclusivity; }
    public void setCreationHistEvt( ADLCMJHistoryEvent a_creationHistEvt ) { this.creationHistEvt = a_creationHistEvt;}
    public void setIsSolved( boolean a_isSolved ) { this.isSolved = a_isSolved; }
    public void setSolveResultSoChg( ADLCMJSoftObjChange a_solveResultSoChg ) { this.solveResultSoChg = a_solveResultSoChg; }
    public void setSolveType( String a_solveType ) { this.solveType = a_solveType; }
    public void setSolveDate( Date a_solveDate ) { this.solveDate = a_solveDate; }
    public void setSolveWsRevision( ADLCMJWorkspaceRevision a_solveWsRevision ) { this.solveWsRevision = a_solveWsRevision; }
    public void setSolveHistEvent( ADLCMJHistoryEvent a_solveHistEvent ) { this.solveHistEvent = a_solveHistEvent; }

    /**
     * Lookup ADLCMJSoChgMerge cache object using identifier of referenced ADLCMJSoftObjChange object.
     */
    public static ADLCMJSoChgMerge lookupOneOnSolveResultSoChg(String a_solveResultSoChgId) {
        ADLCMJSoChgMerge l_soChgMerge = null;
        // Walks every cached object in turn, so the cost grows with the cache size. When several
        // entries share the same solveResultSoChg identifier, the enumeration order decides which
        // one is returned.
        Enumeration e = CACHE.getHashTableOnId().elements();
        while(e.hasMoreElements()) {
            // The cast requires every entry of this container to be an ADLCMJSoChgMerge; an entry
            // of any other type would throw ClassCastException here.
            l_soChgMerge = (ADLCMJSoChgMerge) e.nextElement();
            // Entries without a solveResultSoChg are skipped. Objects.equals also lets a null
            // argument match a referenced change whose identifier is null. For example, with
            // argument "X", the first entry whose solveResultSoChg has identifier "X" is returned
            // at once.
            if(l_soChgMerge != null && l_soChgMerge.getSolveResultSoChg() != null 
              && Objects.equals(l_soChgMerge.getSolveResultSoChg().getIdentifier(), a_solveResultSoChgId))
                return l_soChgMerge;
        }
        // Reached when the cache is empty or no entry matched.
        return null;
    }    
    
}
