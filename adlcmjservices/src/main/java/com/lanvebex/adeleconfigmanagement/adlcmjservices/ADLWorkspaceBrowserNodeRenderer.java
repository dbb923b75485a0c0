/*
 * Renders each browser tree node as a panel holding one label, with text and icon chosen by the
 * node's user object type: workspace tree, workspace or plain string. getTreeCellRendererComponent
 * reconfigures that one shared label on every call and returns the panel itself, so a single
 * component serves every row. getPreferredSize and doLayout size the panel from its children and
 * place the label by hand at its preferred size. The inner label paints its own background fill,
 * with selection color and focus border, beside the icon before drawing icon and text.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtiimageservices.CATJTIImageLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class ADLWorkspaceBrowserNodeRenderer extends JPanel
	implements TreeCellRenderer
{
	//used to track our substructure
	private JTree _tree;
	protected TreeLabel _label;
	/**
	 * Static, so every renderer shares the two icons; each constructor reloads them from the class
	 * root resources.
	 */
	private static ImageIcon _workspaceIcon, _workspaceTreeIcon;

	/**
	 * Created by the first constructor and shared by all instances, including TreeLabel's paint,
	 * which reads it through the outer class.
	 */
	private static CATJTIDebug  debug = null;
 
	public ADLWorkspaceBrowserNodeRenderer(JTree tree)
	{
		// Debug
		if (debug == null)
			debug = new CATJTIDebug(this);
			
		removeAll();
		// With no layout manager, doLayout below sets the label's bounds itself.
		setLayout(null);
		add(_label=new TreeLabel(this));
 
		_workspaceIcon = new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLWorkspaceFolder.gif"));
		_workspaceTreeIcon = new ImageIcon(CATJTIImageLoader.loadImagefromClassRoot("Resources/ADLWorkspaceTree.gif"));
 
		_tree=tree;
	}

	public Component getTreeCellRendererComponent(JTree tree,
					Object value,
					boolean selected,
					boolean expanded,
					boolean leaf,
					int row,
					boolean hasFocus)
	{
		String stringValue = null;
 
		// Nodes must be DefaultMutableTreeNode; any other value type throws ClassCastException
		// here.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		Object userObject = node.getUserObject();
        
		if (userObject instanceof ADLCMJWorkspaceTree)
			stringValue = ((ADLCMJWorkspaceTree) userObject).getCaseName();
		else if (userObject instanceof ADLCMJWorkspace)
		{
			stringValue = ((ADLCMJWorkspace) userObject).getCaseName();
			stringValue.length();
		}
		else if (userObject instanceof String)
			stringValue = (String) userObject;
		else
		{
			// For any other user object type the method logs to stderr and returns null rather
			// than a component.
			System.err.println("Unknown type for node: " + userObject);
			return null;
		}

		setEnabled(_tree.isEnabled());
		Font font = _tree.getFont();
		// Builds a plain font from the tree font's family and size, so bold or italic styles on
		// the tree font are dropped.
		_label.setFont(new Font(font.getName(),
				Font.PLAIN,
				font.getSize()));
		_label.setForeground(Color.black);
		_label.setText(stringValue);
		// Selection and focus are only stored here; TreeLabel.paint reads them to choose the fill
		// color and draw the border.
		_label.setSelected(selected);
		_label.setFocus(hasFocus);
		_label.setOpaque(false);

		if (userObject instanceof ADLCMJWorkspaceTree)
			_label.setIcon(_workspaceTreeIcon);
		else if (userObject instanceof ADLCMJWorkspace)
			_label.setIcon(_workspaceIcon);
		else
			_label.setIcon(null);

		// Revalidation triggers doLayout so the label's bounds follow the new text width.
		revalidate();
		repaint();
		return this;
	}
 
	public Dimension getPreferredSize()
	{
		// Widths add and the height is the tallest child: one label of 80x16 gives 80x16, labels
		// of 80x16 and 40x20 give 120x20.
		Component components[]=getComponents();
		int width=0;
		int height=0;
		Dimension currentD;
		int count=getComponentCount();

		for (int i=0;i<count;i++)
		{
			Component comp=components[i];
			currentD=comp.getPreferredSize();
			width+=currentD.width;
			if (currentD.height > height)
				height=currentD.height;
		}

		return(new Dimension(width,height));
	}

	public void doLayout()
	{
		Dimension d_label=new Dimension(10,10);
		Dimension _labelDimension=_label.getPreferredSize();
		
		int locationY = 0;
		if (d_label.height < _labelDimension.height)
			locationY = (_labelDimension.height-d_label.height)/2;
		else
			locationY = (d_label.height-_labelDimension.height)/2;
		// Whatever the branch above computes, every component ends up at the top edge, y = 0.
		locationY = 0;
        
		int locationX = 0;
		int xLength = 0;

		Dimension currentD;

		currentD = _labelDimension;
		_label.setLocation(locationX,locationY);
		_label.setBounds(locationX,locationY,currentD.width,currentD.height);
		locationX+=currentD.width + xLength;

		Component components[] = this.getComponents();
		int count = this.getComponentCount();
		// Children from index 2 onward must be TreeLabel, or the cast fails; each is placed to the
		// right of the previous one at its preferred size.
		for (int i=2; i < count; i++)
		{
			TreeLabel comp = (TreeLabel) components[i];
			currentD = comp.getPreferredSize();
			comp.setLocation(locationX,locationY);
			comp.setBounds(locationX,locationY,currentD.width,currentD.height);
			locationX+=currentD.width;
		}
	}

	/**
	 * Look-and-feel colors arrive as ColorUIResource and become null, so the panel takes its
	 * parent's background; colors set explicitly pass through.
	 */
	public void setBackground(Color color)
	{
		if (color instanceof ColorUIResource)
			color = null;
		super.setBackground(color);
	}
 
	/**
	 *A TreeLabel is a Label that knows how to paint itself for 
	 *different states.
	 */
    static class TreeLabel extends JLabel
    {
	/**
	 * Set by the renderer before each row is painted.
	 */
	boolean isSelected;
	boolean hasFocus;

	// reference to the ADLWorkspaceBrowserNodeRenderer
	private final ADLWorkspaceBrowserNodeRenderer renderer;
 
	TreeLabel(ADLWorkspaceBrowserNodeRenderer renderer0)
	{
	    renderer = renderer0;
	}

	TreeLabel(ADLWorkspaceBrowserNodeRenderer renderer0,
		  ImageIcon i)
	{
	    super(i);
	    renderer = renderer0;
	}
 
	public void setBackground(Color color)
	{
	    if (color instanceof ColorUIResource)
		color = null;
	    super.setBackground(color);
	}
 
	/**
	 * Fills from the right of the icon to the preferred width: a 16 px icon with a 4 px gap gives
	 * an offset of 16 + 3 = 19, and a width of 100 fills 80 px from x = 19.
	 */
	public void paint(Graphics g)
	{
	    String str;
	    if ((str = getText()) != null)
	    {
		if(str.length() > 0)
		{
		    if (isSelected)
			g.setColor(UIManager.getColor("Tree.selectionBackground"));
		    else
			g.setColor(UIManager.getColor("Tree.textBackground"));
		
		    Dimension d = getPreferredSize();
		    int imageOffset = 0;
		    Icon currentI = getIcon();
		    if(currentI != null)
			imageOffset = currentI.getIconWidth() +
				Math.max(0, getIconTextGap() - 1);
		    
		    g.fillRect(imageOffset, 0, d.width - 1 - imageOffset, d.height);

		    if (hasFocus)
		    {
			g.setColor(UIManager.getColor("Tree.selectionBorderColor"));
			g.drawRect(imageOffset, 0, d.width - 1 - imageOffset, d.height - 1);
		    }
		}
		else
		debug.printMessage("##ERR## Empty string in label");
	    }
	    else
	    debug.printMessage("##ERR## Text is null in label");
	    super.paint(g);
	}

	public Dimension getPreferredSize()
	{
	    Dimension retDimension = super.getPreferredSize();
	    if (retDimension != null) {
		// Widens the label by 3 px; a null from the superclass is returned unchanged.
		retDimension = new Dimension(retDimension.width + 3, retDimension.height);
	    }
	    return retDimension;
	}
 
	void setSelected(boolean isSelected)
	{
	    this.isSelected=isSelected;
	}
	
	void setFocus(boolean hasFocus)
	{
	    this.hasFocus=hasFocus;
	}
    }

}
