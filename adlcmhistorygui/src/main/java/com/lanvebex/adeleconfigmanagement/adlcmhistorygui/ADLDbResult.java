/*
 * Runs history queries through the ADLCMJNIAPI singleton and hands the results to the frame's
 * drawing panel, to a workspace tree, or to the catalog-object dialogs. Each query method calls
 * dbAPI, checks its return code, then reads the static ADLCMJNIAPI.getResult() vector, so a result
 * must be read before the next query replaces it. The workspace-revision searches share
 * resultObject: they strip trailing metadata from it, pass the rest to addGraphicWsAndFile and
 * empty it again. findSoChg cleans the user's path or identifier and picks one of three lookups;
 * the path lookup then picks a dialog from the number of items found.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceRevision;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLCMJNIAPI;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLError;
import com.lanvebex.adeleconfigmanagement.adlcmjservices.ADLSOFoundListTableDialog;
import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSGraphModel;
import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSGraphNode;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIPerformances;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Allows search within database
 */
public class ADLDbResult
{

	// Debug
	private static CATJTIDebug debug = null;
	private ADLSGraphModel graphModelChgContent;
	public ADLCMJNIAPI dbAPI;
	private String[] _DbIdArray;
	private String savedFilePath;
	private String savedChgId;
	private String creationName;
	private boolean isASoId;
	private boolean isAChgId;
	
	public ADLMainJFrameFV frame;
	/**
	 * Working copy of the last query result, emptied after each use.
	 */
	private Vector resultObject = new Vector();
	private String workspaceName = "";
	private String workspaceTreeName = "";
	private String siteName = "";
	
	/**
	 * Constructor for ADLDbResult
	 */
	public ADLDbResult( ADLMainJFrameFV theFrame )
	{
		// Debug
		if ( debug == null )
		{
			debug = new CATJTIDebug( this );
		}
		
		frame = theFrame;
		dbAPI = ADLCMJNIAPI.getInstance();
	}

	/**
	 * asks for several workspace revision (MTW and last revisions);
	 */
	
	public void searchWsRevisions( String[] dbIds, String wsId, String srvOrdDir, JComponent jComponent )
	{
		// A wait cursor is shown during the blocking query; a return code of 0 means success, and
		// the default cursor is restored either way.
		jComponent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if( dbAPI.SearchWsRevOnIdMTWDbName( dbIds, wsId, srvOrdDir, "lastRevisions" ) == 0 )
		{
			resultObject = ADLCMJNIAPI.getResult();
			
			// Gets the useful datas from the vector
			
			int nbObj = resultObject.size();		
			
			// The result ends with four metadata values, last first: workspace name, workspace
			// tree name, site name, and the maximum revision number as an Integer.
			workspaceName = (String) resultObject.elementAt(nbObj-1);
			workspaceTreeName = (String) resultObject.elementAt(nbObj-2);
			siteName = (String) resultObject.elementAt(nbObj-3);
			int maxRevNumber = ((Integer) resultObject.elementAt(nbObj-4)).intValue();
			// Each removal takes the current last element, because the vector shrinks by one each
			// time; this leaves only the revision objects for the drawing panel.
			resultObject.removeElementAt(nbObj-1);
			resultObject.removeElementAt(nbObj-2);
			resultObject.removeElementAt(nbObj-3);
			resultObject.removeElementAt(nbObj-4);
			
			// Creates the models and adds to windows
			
			frame.getDrawingPanel().addGraphicWsAndFile( resultObject, maxRevNumber );
			resultObject.removeAllElements();
		}
		jComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
	}
	
	
	public void searchWsRevOnFirstIdLastIdDbNameCmd( String firstId, String lastId, String srvOrdDir, JComponent jComponent )
	{
		jComponent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if( dbAPI.SearchWsRevOnFirstIdLastIdDbNameCmd( firstId, lastId, srvOrdDir ) == 0 )
		{
			resultObject = ADLCMJNIAPI.getResult();
			
			// Gets the useful datas from the vector
			
			int nbObj = resultObject.size();		
			
			// This query and the middle-id query below end with a single trailer, the maximum
			// revision number.
			int maxRevNumber = ((Integer) resultObject.elementAt(nbObj-1)).intValue();
			resultObject.removeElementAt(nbObj-1);
			
			// Creates the models and adds to windows
			
			frame.getDrawingPanel().addGraphicWsAndFile( resultObject, maxRevNumber );
			resultObject.removeAllElements();
		}
		jComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
	}
	
	public void searchWsRevOnMiddleIdDbNameCmd( String middleId, String srvOrdDir, JComponent jComponent )
	{
		jComponent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The number of revisions asked for is the static ADLGraphicButton.NUMBER_OF_REVISIONS, 6
		// unless changed elsewhere.
		if( dbAPI.SearchWsRevOnMiddleIdDbNameCmd( middleId, srvOrdDir, ADLGraphicButton.NUMBER_OF_REVISIONS ) == 0 )
		{
			resultObject = ADLCMJNIAPI.getResult();
			
			// Gets the useful datas from the vector
			
			int nbObj = resultObject.size();		
			
			int maxRevNumber = ((Integer) resultObject.elementAt(nbObj-1)).intValue();
			resultObject.removeElementAt(nbObj-1);
			
			// Creates the models and adds to windows
			
			frame.getDrawingPanel().addGraphicWsAndFile( resultObject, maxRevNumber );
			resultObject.removeAllElements();
		}
		jComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		
	}
	
	
	/**
	 * search the Workspaces on a workspaceTree Id
	 */
	
	public void SearchWorkspacesOnWsTreeIdWsTreeDbUpperName( DefaultMutableTreeNode dmtn, String wsTreeId, String wsTreeDbUpperName )
	{
		
		// On success the result is a vector of workspace revision identifiers, which are turned
		// into tree nodes under dmtn.
		if( dbAPI.SearchWorkspacesOnWsTreeIdWsTreeDbUpperName( wsTreeId,  wsTreeDbUpperName ) == 0 )
		{
			// builds the vector of wsTreeNode from the result
			Vector result = ADLCMJNIAPI.getResult();
			addToWorkspaceTreeNode( dmtn,  result );
		}
	}
		/**
		 * builds a tree of workspaces, from a vector
		 */
	
		public void addToWorkspaceTreeNode( DefaultMutableTreeNode dmtn, Vector result )
		{
			int nbObjects = result.size();
			DefaultMutableTreeNode dmtnChild;
			DefaultMutableTreeNode dmtnParent;
			ADLCMJWorkspaceRevision wsRevChild;
			
			// Holds the last node added at each depth, index 0 being the top level; a parent is
			// looked up only among these nodes, so parents must come before their children in the
			// result.
			Vector dmtnForEverySeniorityLevel = new Vector(); 
			// build a node for every object;
			for (int iNode = 0; iNode <nbObjects; iNode++)
			{
				
				// Each identifier is resolved through the revision cache, and the node's user
				// object is the revision's workspace, not the revision itself.
				wsRevChild = (ADLCMJWorkspaceRevision) ADLCMJWorkspaceRevision.CACHE.lookupOneOnId((String) result.elementAt(iNode));
				dmtnChild = new DefaultMutableTreeNode(wsRevChild.getWorkspace());
				if( wsRevChild.getParentWorkspace() != null)
				{
					int nbNode = dmtnForEverySeniorityLevel.size();
					String id = ((ADLCMJDbMappedObject) wsRevChild.getParentWorkspace()).getIdentifier();	
					for ( int i = 0; i < nbNode ; i++)
					{
						// Parents are matched by comparing their workspace identifiers.
						if(((ADLCMJWorkspace) ((DefaultMutableTreeNode) dmtnForEverySeniorityLevel.elementAt(i)).getUserObject()).getIdentifier().equals(id))
						{
							((DefaultMutableTreeNode) dmtnForEverySeniorityLevel.elementAt(i)).add(dmtnChild);
							// The child becomes the latest node at the next depth. For example,
							// with the order A, B under A, C under B, then D under A, the levels
							// go [A], [A,B], [A,B,C], then D replaces B, giving [A,D,C].
							if(i+1 < nbNode)
							{
								dmtnForEverySeniorityLevel.setElementAt(dmtnChild, i+1);
							}
							else
							{
							dmtnForEverySeniorityLevel.addElement(dmtnChild);
							}
						}
					}
						
				}
				else
				{
					// A revision without a parent workspace is attached directly under dmtn and
					// appended as a new entry in the level list.
					dmtn.add(dmtnChild);
					dmtnForEverySeniorityLevel.addElement(dmtnChild);
				}
			}
	}
		
	/*
	 * Generates a vector of nodes.
	 */
	
	public void computeWsRevisionGraphModels()
	{
		CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLDbQuery.computeWsRevisionGraphModels() :");
		// Wraps each remaining element of resultObject, cast to a workspace revision, in a graph
		// node, then empties resultObject.
		graphModelChgContent = new ADLSGraphModel(1);
		
		ADLSGraphNode gn;
		ADLCMJWorkspaceRevision ws;
		int nbObj = resultObject.size();
		
		if ( nbObj != 0 )
		{
			for (int iObt = 0; iObt < nbObj; iObt++)
			{
				gn = new ADLSGraphNode();
				
				gn.setUserObject((ADLCMJWorkspaceRevision) resultObject.elementAt(iObt));
				
				graphModelChgContent.addNode(gn);
			
			}
		}
		resultObject.removeAllElements();
	}
	
	/**
	 * Call to find the change that created a specific catalog object.
	 * @param infoToolString The catalog path or identifier.
	 */
	public void findSoChg( final String infoToolString,
							final boolean toCurrent, final boolean noNationalLanguage,
							final boolean file, final boolean id )
	{

		isASoId = file;
		isAChgId = id;
		String filePath = infoToolString;
		
	    // A null or empty input only shows warning 0115 and returns.
	    if( ( filePath == null ) || filePath.equals("") || ( filePath.length() == 0 ) ) 
        {
            ADLError adli = new ADLError();
            adli.DisplayWarningError( CATJTINLS.getText( "ADLCMHistoryGUI", "0115"));
            return;
        }

		// Strips possible leading and ending spaces in string
	    while( filePath.startsWith( " " ) || filePath.startsWith( "/" ) || filePath.startsWith( "\\" ) ) 
	    {
			filePath = new String( filePath.substring( 1 ) );
		}

		while( filePath.endsWith( " " ) )
		{
			filePath = new String( filePath.substring( 0, filePath.length()-1 ) );
		}

		if(	( filePath == null ) || filePath.equals( "" ) || ( filePath.length() == 0 ) ) 
		{
			ADLError adli = new ADLError();
			adli.DisplayWarningError( CATJTINLS.getText( "ADLCMHistoryGUI",
					"0115"));
			return;
		}

		savedFilePath = filePath;
		Vector response = null;

		// The file flag is tested before the id flag, so the identifier lookup runs only when the
		// file flag is false; with both false, the path lookup runs.
		if( isASoId  )
		{
			CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLDbQuery.FindSOChgsFromSOId(path) :");
			dbAPI.FindSOChgsFromSOId( filePath );
			if (ADLCMJNIAPI.getResult().size() > 0 )
			{
				// Only the first element of the result is kept, and only when the result is not
				// empty.
				response = (Vector) ADLCMJNIAPI.getResult().elementAt(0);
			}
			CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLDbQuery.FindSOChgsFromSOId(path) :");
			_DbIdArray = null;
		}
		else if (isAChgId)
		{
			savedChgId = filePath;
			CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLDbQuery.FindSOChgsFromSOChgId(path) :");
			dbAPI.FindSOChgsFromSOChgId( filePath );
			if (ADLCMJNIAPI.getResult().size() > 0 )
			{
				response = (Vector) ADLCMJNIAPI.getResult().elementAt(0);
			}
			CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLDbQuery.FindSOChgsFromSOChgId(path) :");
			_DbIdArray = null;
		}
		else
		{
			CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Début ADLDbQuery.FindSOFromPath(path) :");
			dbAPI.FindSOFromPath( filePath, toCurrent, noNationalLanguage );
			CATJTIPerformances.ADL_PRINT_GLOBAL_ELAPSED_TIME(">>>> PERFOS : Fin   ADLDbQuery.FindSOFromPath(path) :");
			
			// The path lookup reports its item count through a static counter on the dialog class;
			// resetting it to 0 means the next search starts from zero.
			int nb = ADLSOFoundListTableDialog.getNumberOfReturnedItems() ;
        	ADLSOFoundListTableDialog.setNumberOfReturnedItems( 0 ) ;
			
			// In case no SOFound was returned
			if( nb == 0 )
			{
				// With no match, the list dialog's data is cleared and the find-file dialog is
				// shown again.
				frame.sOFoundListTableDialog.clearData();
				frame.getFindFileDialog().Show();
			}
			// In case one SOFound is returned, no result is displayed : the first SOChg element is launched
			else if( nb == 1)
			{
				// A single match is not listed; the search on its first element starts at once.
				frame.sOFoundListTableDialog.LaunchSearchOnFirstElement();
			}
			// In case several SOFound are returned, user must choose one.
			else
			{
				ADLSOFoundListTableDialog.showListTableDialog( nb, filePath, frame ) ;
			}
			return;
		}
	}
	
	/**
	 * Call from the SOFoundList to find the changes of a specific catalog object.
	 * @param dbId the Database identifier.
	 */
	public void findSoChgWithDbId( final String theInfoToolString, final String[] dbId )
	{
		Vector response = null;
		
		// Repeats the identifier lookup restricted to the given database identifiers, which are
		// kept in _DbIdArray; findSoChg resets that field to null.
		dbAPI.FindSOChgsFromSOIdWithDbId( theInfoToolString, dbId );
		if ( ADLCMJNIAPI.getResult().size() > 0)
		{
			response =(Vector) ADLCMJNIAPI.getResult().elementAt(0);
		}

		_DbIdArray = dbId;
	}
	
	

}
