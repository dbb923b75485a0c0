package com.lanvebex.adeleconfigmanagement.adlimportgui;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class displays an activated software object in a JTree.
 */
public class ADLTreeNode extends DefaultMutableTreeNode
{
	/**
	 * State of the component.
	 */
	boolean _selected;

	/**
	 * Constructor of the class.
	 * @param userObject An object to display in the tree.
	 */
	public ADLTreeNode(Object userObject)
	{
		// Nodes start unselected.
		setUserObject(userObject);
		_selected = false;
	}

	/**
	 * Sets the projection path of the software object of the node.
	 * @param text The new projection path.
	 */
	public void setText(String text)
	{
		((ADLSO) this.getUserObject()).setProjectionPath(text);
	}

	/**
	 * Dumps the node on the standard output.
	 */
	public void dump()
	{
		// Selected nodes are printed with a "[X] " prefix.
		if ( this.isSelected() )
			System.out.print("[X] ");
		((ADLSO) this.getUserObject()).dump();
	}

	/**
	 * Returns the state of the component.
	 * @return The state of the component.
	 */
	public boolean isSelected()
	{
		return _selected;
	}

	/**
	 * Selects the node.
	 * @param includingChild True if the children of the node are selected too
	 *                       or false otherwise.
	 */
	public void select(boolean includingChild)
	{
		// With includingChild, selection reaches every descendant through the recursive call, not
		// only the direct children.
		_selected = true;

		if ( includingChild && (this.getChildCount() > 0) )
		{
			ADLTreeNode pix = (ADLTreeNode) this.getFirstChild();
			while (pix != null )
			{
				pix._selected = true;
				pix.select(true);
				pix = (ADLTreeNode) pix.getNextSibling();
			}
		}
	}

	/**
	 * Unselects the node.
	 * @param includingChild True if the children of the node are unselected too
	 *                       or false otherwise.
	 */
	public void unselect(boolean includingChild)
	{
		// With includingChild, every descendant is unselected, not only the direct children.
		_selected = false;

		if ( includingChild && (this.getChildCount() > 0) )
		{
			ADLTreeNode pix = (ADLTreeNode) this.getFirstChild();
			while (pix != null )
			{
				pix._selected = false;
				pix.unselect(true);
				pix = (ADLTreeNode) pix.getNextSibling();
			}
		}
	}

	/**
	 * Sets the name of the tree of the node to include.
	 * @param targetTree The name of the tree.
	 */
	public void setTargetTree(String targetTree)
	{
		((ADLSO) this.getUserObject()).setTargetTree(targetTree);

		// The name is pushed to every descendant, overwriting any tree name or number set on them
		// earlier.
		if ( this.getChildCount() > 0 )
		{
			ADLTreeNode pix = (ADLTreeNode) this.getFirstChild();
			while (pix != null )
			{
				((ADLSO) pix.getUserObject()).setTargetTree(targetTree);
				pix.setTargetTree(targetTree);
				pix = (ADLTreeNode) pix.getNextSibling();
			}
		}
	}

	/**
	 * Sets the number of the tree of the node to include.
	 * @param number The number of the tree.
	 */
	public void setTargetTreeNumber(int number)
	{
		((ADLSO) this.getUserObject()).setTargetTreeNumber(number);

		// The number is pushed to every descendant in the same way as setTargetTree pushes the
		// name.
		if ( this.getChildCount() > 0 )
		{
			ADLTreeNode pix = (ADLTreeNode) this.getFirstChild();
			while (pix != null )
			{
				((ADLSO) pix.getUserObject()).setTargetTreeNumber(number);
				pix.setTargetTreeNumber(number);
				pix = (ADLTreeNode) pix.getNextSibling();
			}
		}
	}

}
