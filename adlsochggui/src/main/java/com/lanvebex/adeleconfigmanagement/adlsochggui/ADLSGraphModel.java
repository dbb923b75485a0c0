package com.lanvebex.adeleconfigmanagement.adlsochggui;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJDbMappedObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJFileContentInServer;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

public class ADLSGraphModel
{
  private CATJTIDebug debug = null;

  public Vector nodeVector;
  public Vector connectorVector;
  private Vector distributionParsedNodes;

  public Image IconSymbol;
  public Image SelectedIconSymbol;
  public Image NotAvailableIconSymbol;

  public int _canvasType;

  public ADLSGraphModel(int iCanvasType)
  {
    if (debug == null )
      debug = new CATJTIDebug(this);
    nodeVector = new Vector();
    connectorVector = new Vector();
    distributionParsedNodes = new Vector();
    _canvasType = iCanvasType;
    LoadCanvasIcons(_canvasType);
  }

  /**
   * Check if this node has a link (has a child)
   * 
   * @param node The node
   * @return Whether this node has a link (has a child)
   */
  public boolean asTarget(ADLSGraphNode node)
  {
    // Checks whether the node has at least one target; it ignores its sources.
    if (node.targets.size() > 0) return true;
    return false;
  }

  /**
   * Checks if this node is linked from another node (is a child of another node)
   * 
   * @param n the given node
   * @return true if another node is linked to this node, false if not.
   */
  public boolean asSource(ADLSGraphNode n)
  {
    ADLSGraphNode o;
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      o = (ADLSGraphNode) nodeVector.elementAt(i);
      if (o.targets.contains(n))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Adds a node to the graph model.
   * 
   * @param n the node to add
   * @return always true
   */
  public boolean addNode(ADLSGraphNode n)
  {
    nodeVector.addElement(n);
    return true;
  }

  /**
   * Marks this node as the root node.
   * 
   * @param n the given node
   * @return true if the operation was successful
   */
  public boolean markAsRoot(ADLSGraphNode n)
  {
    ADLSGraphNode o;
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      o = (ADLSGraphNode) nodeVector.elementAt(i);
      // Only one node can be root. A root is never also the end node.
      o.isGraphRoot = false;
    }
    n.isGraphRoot = true;
    n.isGraphEnd = false;
    return true;
  }

  /**
   * Marks this node as the end node.
   * 
   * @param n the given node
   * @return true if the operation was successful
   */
  public boolean markAsEnd(ADLSGraphNode n)
  {
    ADLSGraphNode o;
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      o = (ADLSGraphNode) nodeVector.elementAt(i);
      // Only one node can be the end. The end is never also the root.
      o.isGraphEnd = false;
    }
    n.isGraphEnd = true;
    n.isGraphRoot = false;
    return true;
  }

  /**
   * Removes a node from the graph model.
   * 
   * @param n the node to remove
   * @return true if the removal was successful.
   */
  public boolean deleteNode(ADLSGraphNode n)
  {
    // Before n goes, every node gains n's targets, unless it already holds that target or is that
    // target. Then every node drops its link to n. Only target lists change here, not sources.
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      for (int j = 0; j < n.targets.size(); j++)
      {
        if (!((ADLSGraphNode) nodeVector.elementAt(i)).targets.contains(n.targets.elementAt(j)) && (ADLSGraphNode) nodeVector.elementAt(i) != (ADLSGraphNode) n.targets.elementAt(j))
        {
          ((ADLSGraphNode) nodeVector.elementAt(i)).targets.addElement((ADLSGraphNode) n.targets.elementAt(j));
        }
      }
      ((ADLSGraphNode) nodeVector.elementAt(i)).targets.removeElement(n);
    }
    return nodeVector.removeElement(n);
  }

  /**
   * Finds the node in the graph model with the given identifier name.
   * 
   * @param identifier the given name of the node to find
   * @return the right node with this name, or null if not found.
   */
  public ADLSGraphNode findNodeWithId(String identifier)
  {
    ADLSGraphNode n;
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      n = (ADLSGraphNode) nodeVector.elementAt(i);
      ADLCMJSoftObjChange so = (ADLCMJSoftObjChange) n.getUserObject();
      String id = so.getIdentifier();
      // This is a prefix match. The first node in insertion order whose identifier starts with the
      // given text is returned. The cast requires ADLCMJSoftObjChange user objects.
      if (id.indexOf(identifier) == 0) return (ADLSGraphNode) nodeVector.elementAt(i);
    }
    return (ADLSGraphNode) null;
  }

  /**
   * Make a link between a parent and a child node.
   * 
   * @param parent the given parent node
   * @param child the given child node
   * @return true if the conection was successful
   */
  public boolean connect(ADLSGraphNode parent, ADLSGraphNode child)
  {
    // Self-links are refused. Duplicate links are skipped, and targets and sources are updated
    // together.
    if (parent == child) return false;
    if (parent.targets.indexOf(child) < 0) parent.targets.addElement(child);
    if (child.sources.indexOf(parent) < 0) child.sources.addElement(parent);
    return true;
  }

  /**
   * Determines the root nodes from which the dependency relationships develop.
   */
  public void computeRoots()
  {
    ADLSGraphNode n;
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      n = (ADLSGraphNode) nodeVector.elementAt(i);
      if (n.sources.size() == 0)
      {
        n.depth = 0;
        // Each node without sources starts a walk at depth 0. Nodes reached from several roots get
        // the deepest depth found.
        computeDepth(n, 0);
      }
    }
  }

  /**
   * Construct the dependency relationships.
   * 
   * @param n the given node
   * @param previous the depth of the parent node
   */
  public void computeDepth(ADLSGraphNode n, int previous)
  {
    // Depth is the longest path from a root. A node only passes its depth on to its children once
    // every parent has reached it. Example: parents at depths 0 and 2. The first visit stores 1
    // and stops. The second stores 3 and then descends with 3.
    if (n == null) return;
    // This counter is never reset here, so it keeps counting across repeated computeRoots calls.
    n.nbCheckParents = n.nbCheckParents + 1;
    previous++;
    // Keep the larger of the depth already stored and the parent depth plus one.
    if (n.depth >= previous) previous = n.depth;
    if (n.nbCheckParents >= n.sources.size())
    {
      int size = n.targets.size();
      for (int i = 0; i < size; i++)
        computeDepth((ADLSGraphNode) n.targets.elementAt(i), previous);
    }
    n.depth = previous;
  }

  /**
   * Sorts the nodes by depth in a vectors array. Each vector is attached to a specific depth.
   * 
   * @param n the given node
   * @param distribution the vector array in which the nodes will be sorted
   */
  public void computeDistribution(ADLSGraphNode n, Vector[] distribution)
  {
    // already parsed
    if (distributionParsedNodes.indexOf(n) != -1) return;

    distributionParsedNodes.addElement(n);

    int nbChilds = n.targets.size();
    int nbParents = n.sources.size();
    int currentDepth = n.depth;
    int preDepth = n.depth;
    ADLSGraphNode currentNode = null;
    // Children are collected before their parent, so each depth list holds descendants ahead of
    // the nodes that lead to them.
    for (int i = 0; i < nbChilds; i++)
    {
      currentNode = (ADLSGraphNode) n.targets.elementAt(i);
      boolean notYetCollected = true;
      for (int j = 0; j < distribution.length; j++)
        if (distribution[j].indexOf(currentNode) != -1)
        {
          notYetCollected = false;
          break;
        }
      if (notYetCollected == true) computeDistribution(currentNode, distribution);
    }
    // Nodes deeper than the array allows are dropped from the distribution.
    if (n.depth < distribution.length) distribution[n.depth].addElement(n);
  }

  /**
   * Gets the maximum valued node depth in the model.
   * 
   * @return the maximum depth.
   */
  public int getMaximumDepth()
  {
    int maximumDepth = 0;
    ADLSGraphNode currentNode = null;
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      currentNode = (ADLSGraphNode) nodeVector.elementAt(i);
      if (currentNode.depth > maximumDepth) maximumDepth = currentNode.depth;
    }
    return maximumDepth;
  }

  /**
   * Gets a vector of nodes with maximum depths.
   * 
   * @return the vector of nodes.
   */
  public Vector getNodesWithMaximalDepth()
  {
    // Before depths are computed, every node is at depth 0, so all nodes are returned. An empty
    // model returns an empty vector.
    Vector maximalNodes = new Vector();
    ADLSGraphNode currentNode = null;

    int maximumDepth = getMaximumDepth();
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      currentNode = (ADLSGraphNode) nodeVector.elementAt(i);
      if (currentNode.depth == maximumDepth) maximalNodes.addElement(currentNode);
    }
    return maximalNodes;
  }

  /**
   * Only nodes are removed. The connector and parsed-node lists keep their contents.
   */
  public void clear()
  {
    nodeVector.removeAllElements();
  }

  /**
   * Display all parent nodes
   * 
   * @param node The given node
   */
  public void expandParents(ADLSGraphNode node)
  {
    int size = node.sources.size();
    ADLSGraphNode parentNode;
    // The flag is set before recursing, so shared ancestors are expanded only once.
    node.hasParentsExpanded(true);
    for (int i = 0; i < size; i++)
    {
      parentNode = (ADLSGraphNode) node.sources.elementAt(i);
      parentNode.setVisible(true);
      if (!parentNode.hasParentsExpanded()) expandParents(parentNode);
    }
  }

  /**
   * Hide all parent nodes
   * 
   * @param node The given node
   */
  public void collapseParents(ADLSGraphNode node)
  {
    int size = node.sources.size();
    ADLSGraphNode parentNode;
    // Recursion only continues into parents that are still marked expanded.
    node.hasParentsExpanded(false);
    for (int i = 0; i < size; i++)
    {
      parentNode = (ADLSGraphNode) node.sources.elementAt(i);
      parentNode.setVisible(false);
      if (parentNode.hasParentsExpanded()) collapseParents(parentNode);
    }
  }

  /**
   * Display all child nodes
   * 
   * @param node the given node
   */
  public void expandChilds(ADLSGraphNode node)
  {
    int size = node.targets.size();
    ADLSGraphNode childNode;
    // The flag is set before recursing, so shared descendants are expanded only once.
    node.hasChildsExpanded(true);
    for (int i = 0; i < size; i++)
    {
      childNode = (ADLSGraphNode) node.targets.elementAt(i);
      childNode.setVisible(true);
      if (!childNode.hasChildsExpanded()) expandChilds(childNode);
    }
  }

  /**
   * Hide all child nodes
   * 
   * @param node the given node
   */
  public void collapseChilds(ADLSGraphNode node)
  {
    int size = node.targets.size();
    ADLSGraphNode childNode;
    // Recursion only continues into children that are still marked expanded.
    node.hasChildsExpanded(false);
    for (int i = 0; i < size; i++)
    {
      childNode = (ADLSGraphNode) node.targets.elementAt(i);
      childNode.setVisible(false);
      if (childNode.hasChildsExpanded()) collapseChilds(childNode);
    }
  }

  /**
   * Checks if node1 is an ancestor of node2 (or has the same name)
   * 
   * @param node1 the possible parent node
   * @param node2 the possible child node
   * @return true if it is an ancestor
   */
  public boolean IsNode1IncludeInNode2(ADLSGraphNode node1, ADLSGraphNode node2)
  {
    boolean include = false;
    if ((node1 == null) || (node2 == null)) return false;

    // This relies on depths set by computeDepth. A node deeper than node2 cannot lead to it, which
    // prunes the search.
    if (node1.depth > node2.depth)
    {
      return false;
    }
    else if (node1.name.equals(node2.name))
    {
      return true;
    }

    int size = node1.targets.size();
    // Stops at the first child branch that reaches node2.
    for (int i = 0; i < size && !include; i++)
    {
      include = IsNode1IncludeInNode2((ADLSGraphNode) node1.targets.elementAt(i), node2);
    }
    return include;
  }

  private static void connectNodes(ADLSGraphModel model)
  {
    ADLSGraphNode currentNode, rootNode;
    int size = model.nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      currentNode = (ADLSGraphNode) model.nodeVector.elementAt(i);
      ADLSSOChg unit = (ADLSSOChg) currentNode.getUserObject();
      String group = unit.getPreviousChgGroup();
      // Links each node to every node whose change group equals its own previous group. This costs
      // n squared comparisons. User objects must be ADLSSOChg here.
      for (int j = 0; j < size; j++)
      {
        rootNode = (ADLSGraphNode) model.nodeVector.elementAt(j);
        ADLSSOChg rootUnit = (ADLSSOChg) rootNode.getUserObject();
        String rootGroup = rootUnit.getChgGroup();
        if (rootGroup.equals(group)) model.connect(rootNode, currentNode);
      }
    }
  }

  /**
   * Displays the nodes in the canvas.
   * 
   * @param _canvas the canvas which displays the nodes
   * @param g the graphic object
   * @return the point of the node to be focused on
   */
  public Point display(ADLSCanvas _canvas, Graphics g)
  {
    ADLSGraphNode n;
    int size = nodeVector.size();
    Point nodeToFocus = null;
    for (int i = 0; i < size; i++)
    {
      n = (ADLSGraphNode) nodeVector.elementAt(i);
      n.display(_canvas, g, IconSymbol, SelectedIconSymbol, NotAvailableIconSymbol);
      // Each focus request is consumed once. If several nodes ask for focus, the last one in the
      // vector wins.
      if (n.focusOn)
      {
        nodeToFocus = new Point(n.x, n.y);
        n.focusOn = false;
      }
    }
    return nodeToFocus;
  }

  /**
   * 
   * Load canvas icons depending on the canvas type
   * 
   * @param iCanvasType The type of the canvas
   */
  private void LoadCanvasIcons(int iCanvasType)
  {
    // Unknown canvas types leave all three icons null. Only type 1 has distinct selected and
    // unavailable icons.
    switch (iCanvasType)
    {
    case 1:
      IconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLContentIcon.gif");
      SelectedIconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLContentSelectedIcon.gif");
      NotAvailableIconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLContentNotAvailIcon.gif");
      break;

    case 3:
      IconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLCreationIcon.gif");
      SelectedIconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLCreationIcon.gif");
      NotAvailableIconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLCreationIcon.gif");
      break;

    case 2:
      IconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLMoveIcon.gif");
      SelectedIconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLMoveIcon.gif");
      NotAvailableIconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLMoveIcon.gif");
      break;

    case 5:
      IconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLDescrIcon.gif");
      SelectedIconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLDescrIcon.gif");
      NotAvailableIconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLDescrIcon.gif");
      break;

    case 4:
      IconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLExecIcon.gif");
      SelectedIconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLExecIcon.gif");
      NotAvailableIconSymbol = CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLExecIcon.gif");
      break;

    default:
      break;
    }
  }

  /** Unselects all the nodes in the model. */
  public void unselectAllNodes()
  {
    ADLSGraphNode currentNode = null;
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      // Both selection and text highlighting are cleared.
      currentNode = (ADLSGraphNode) nodeVector.elementAt(i);
      currentNode.isSelected = false;
      currentNode.isTextHighlighted = false;
    }
  }

  /**
   * Gets the longest node length
   * 
   * @param fMetrics the text font metrics
   * @return the longest node length
   */
  public int GetMaximumNodeWidth(FontMetrics fMetrics)
  {
    int defaultWidth = 40;
    int maximumNodeWidth = 0;
    int i = 0;
    while (i < nodeVector.size())
    {
      // The running maximum is passed into each node, which returns the larger width.
      maximumNodeWidth = ((ADLSGraphNode) nodeVector.elementAt(i)).getMaximumNodeWidth(fMetrics, maximumNodeWidth);
      i++;
    }
    // room for the decoration boxes on both sides
    maximumNodeWidth += 34;
    if (maximumNodeWidth < defaultWidth) return defaultWidth;
    return maximumNodeWidth;
  }

  /**
   * Gets the highest node height
   * 
   * @param fMetrics the text font metrics
   * @return the highest node height
   */
  public int GetMaximumNodeHeight(FontMetrics fMetrics)
  {
    int defaultHeight = 50;
    int maximumNodeHeight = 0;

    // Only the first node is asked, so the model must hold at least one node.
    maximumNodeHeight = ((ADLSGraphNode) nodeVector.elementAt(0)).getMaximumNodeHeight(fMetrics, maximumNodeHeight);
    if (maximumNodeHeight < defaultHeight) return defaultHeight;

    return maximumNodeHeight;
  }

  public void initializeAvailableNodes()
  {
    // Availability is only tracked on the type 1 canvas, the one with a not-available icon.
    if (_canvasType != 1) return;

    debug.printMessage("initializeAvailableNodes");
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      ADLSGraphNode currentNode = (ADLSGraphNode) nodeVector.elementAt(i);

      ADLCMJDbMappedObject currentNodeFileContent = (ADLCMJDbMappedObject) ((ADLCMJSoftObjChange) currentNode.getUserObject()).getFileContent();
      String str = currentNodeFileContent.getIdentifier();
      Vector v = ADLCMJFileContentInServer.lookupAllOnFileContent(str);
      debug.printMessage("currentNodeFileContent id=" + str);
      // Availability is only ever cleared here, never set back to true.
      if (v.size() == 0)
      {
        currentNode.isFileContentAvailabled = false;
        debug.printMessage("setting isFileContentAvailabled  to false");
      }
    }
  }

  public ADLSGraphNode getSelectedNode()
  {
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      ADLSGraphNode currentNode = (ADLSGraphNode) nodeVector.elementAt(i);
      // Only the first selected node in vector order is returned.
      if (currentNode.isSelected) return currentNode;
    }
    return (ADLSGraphNode) null;
  }

  public ADLSGraphNode getNodeAtIdx(int idx)
  {
    // Indexes past the end return null instead of throwing.
    if (idx >= nodeVector.size()) return (ADLSGraphNode) null;

    return (ADLSGraphNode) nodeVector.elementAt(idx);
  }

  public ADLSGraphNode getNodeAtPosition(int x, int y)
  {
    int size = nodeVector.size();
    for (int i = 0; i < size; i++)
    {
      ADLSGraphNode currentNode = (ADLSGraphNode) nodeVector.elementAt(i);
      // Where nodes overlap, the first one in the vector is returned.
      if (currentNode.contains(x, y)) return currentNode;
    }
    return (ADLSGraphNode) null;
  }
}
