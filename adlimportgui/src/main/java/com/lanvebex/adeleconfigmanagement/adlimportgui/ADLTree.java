package com.lanvebex.adeleconfigmanagement.adlimportgui;

/**
 * A tree of ADLTreeNode, as ADLSOSet builds it and ADLImport walks it.
 */
public class ADLTree
{
   private ADLTreeNode _root;

   public ADLTree()
   {
      _root = null;
   }

   /**
    * Add a node to the tree.
    * @param parent   the parent node, or null to make the node the root
    * @param node     the node to add
    */
   public void addNode(ADLTreeNode parent, ADLTreeNode node)
   {
      if (parent == null)
         _root = node;
      else
         parent.add(node);
   }

   public ADLTreeNode getRoot()
   {
      return _root;
   }

   /**
    * True when the root has no child.
    */
   public boolean isEmpty()
   {
      return _root == null || _root.getChildCount() == 0;
   }
}
