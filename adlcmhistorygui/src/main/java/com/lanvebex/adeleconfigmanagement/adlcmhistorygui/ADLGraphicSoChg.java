/*
 * A software change extended with drawing: it pairs an icon element with an information element,
 * lays them out side by side, and forwards painting and clicks to them. setDimension has to run
 * before setPosition, because positioning centres the information element on the icon using both
 * sizes. The group's bounding box is kept in x, y, width and height, and clicks are tested against
 * it, first on the information area and then on the icon. displayInformation replaces a document's
 * text with a localized description of the change.
 */
package com.lanvebex.adeleconfigmanagement.adlcmhistorygui;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.adeleconfigmanagement.adlsochggui.ADLSSOChg;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.text.AbstractDocument;

/**
 * Graphic element of a software change: an icon and its information area.
 */
public class ADLGraphicSoChg extends ADLSSOChg
{ 
	

public ADLGraphicSoChg(ADLGraphicSoChgList owner, String id, String type, String name)
{
	super(id, type, name);

	this.owner = owner;
	
	// The icon and information elements each get this change as a back reference.
	soChgIcon = new ADLGraphicSoChgIcon(this);
	soChgInfo = new ADLGraphicSoChgInfo(this);
}

public ADLGraphicSoChgList getOwner()
{
	return owner;
}

public ADLGraphicSoChgIcon getSoChgIcon()
{
	return soChgIcon;
}

public ADLGraphicSoChgInfo getSoChgInfo()
{
	return soChgInfo;
}

public int getWidth()
{
	return width;
}

public int getHeight()
{
	return height;
}


public void setWidth(int w)
{
	// Only the difference is passed to the information element, so the icon keeps its width: going
	// from 200 to 250 widens the information area by 50.
	int diff = w - width;

	// change width of the information graphic element
	soChgInfo.addWidth(diff);

	width = w;
}

public void unSelect(Graphics g)
{
	// only the icon is drawn
	soChgIcon.unSelect(g);
}

public boolean mouseClicked(Graphics g, MouseEvent event)
{
	double x1 = (double) event.getX();
	double y1 = (double) event.getY();

	// Half-open test on the group's box, in doubles because the children take double coordinates.
	if (x1 >= x & x1 - x < width & y1 >= y & y1 - y < height)
	{
		// The information area is tried first; on a hit the icon is deselected and the information
		// window is cleared, and true is returned because the area may have grown. Otherwise the
		// icon gets the click.
		if (soChgInfo.mouseClicked(g, x1, y1) != false) // detect that on the window with information
		{
			// unselect the icon if necessary
			if (soChgIcon.isSelected() != false)
				unSelect(g);

			// clear the information window on the right
			owner.getOwner().getOwner().getScrollPaneInfo().getDocument().clear();

			// return true because the information window may have been enlargend
			return true;
		}
		else if (soChgIcon.mouseClicked(g, x1, y1) != false)
		{
			return true;
		}
	}

	return false;
}

public void setDimension(Graphics g)
{
	// dimension components of group
	soChgIcon.setDimension(g);
	// Children are sized first because the group's size is built from theirs.
	soChgInfo.setDimension(g);


	// calculate dimension of graphic element
	width = soChgIcon.getWidth() + soChgInfo.getWidth() + iconTextGap;

	if (soChgIcon.getHeight() < soChgInfo.getHeight())
		height = soChgInfo.getHeight();
	else
		height = soChgIcon.getHeight();
}

/**
 * The information element goes to the right of the icon after the gap and is centred on it
 * vertically: icon y 100 and height 16 with an information height of 30 give y = 100 + 8 - 15 =
 * 93.
 */
public void setPosition(Graphics g, int xGood, int yGood)
{
	// set position of icon
	soChgIcon.setPosition(g, xGood, yGood);

	// set position of soChg description
	soChgInfo.setPosition( g,
						   soChgIcon.getX() + soChgIcon.getWidth() + iconTextGap, soChgIcon.getY() + soChgIcon.getHeight()/2 - soChgInfo.getHeight()/2);


	// calculate the graphic elements coordinates
	x = soChgIcon.getX();
	// The box starts at the higher of the two children, here the information element at 93.
	if (soChgIcon.getY() < soChgInfo.getY())
		y = soChgIcon.getY();
	else
		y = soChgInfo.getY();
}

public void paint(Graphics g)
{
	soChgIcon.paint(g);
	soChgInfo.paint(g);
}


public void displayInformation(ADLDocument doc)
{
	// first clear information retrieved before
	int len = doc.getLength();
	if (len > 0)
	{
		try
		{
			doc.remove(0, len);
		}
		catch (Exception bad) {}
	}

	// display the software change identifier
	doc.append(CATJTINLS.getText("ADLSOChgGUI","0061") + getName());
	// Header line with the change name, change id and so id.
	doc.append(" (chgid: " + getId()
			   + " - soid: " + getSo() +") \n\n");

	// creation
	if (isACreationChg() != false)
	{		
		// A creation at rank 1 uses a different set of message keys and order than a later
		// creation; deletion is only checked when the change is not a creation.
		if (getRank() == 1)
		{
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0043") + getHistoryUser());
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0045") + getHistoryWorkspace());
			doc.append(" (" + getHistoryWorkspaceId() + ")");
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0046") + getHistoryCommand());
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0044") + getHistoryDate() + ".\n");
		}
		else
		{
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0050") + getHistoryUser());
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0051") + getHistoryDate());
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0052") + getHistoryWorkspace());
			doc.append(" (" + getHistoryWorkspaceId() + ")");
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0053") + getHistoryCommand() + ".\n");
		}
	}
	else if (isADeletionChg() != false) // deletion
	{
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0054") + getHistoryUser());
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0051") + getHistoryDate());
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0052") + getHistoryWorkspace());
		doc.append(" (" + getHistoryWorkspaceId() + ")");
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0053") + getHistoryCommand() + ".\n");
	}

	// Content, move, exec and description flags are tested one by one, so a single change can add
	// several sections.
	if (isAContentChg() != false)
	{
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0055") + getFileContentDate());
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0064") + getFileContentSize() + CATJTINLS.getText("ADLSOChgGUI","0065"));
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0063") +	getHistoryUser());
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0052") +	getHistoryWorkspace());
		doc.append(" (" + getHistoryWorkspaceId() + ")");
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0053") + getHistoryCommand());
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0051") + getHistoryDate() + ".\n");
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0062") + getFileContent());
	}

	if (isAMoveChg() != false)
	{
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0056") + getHistoryUser() + CATJTINLS.getText("ADLSOChgGUI","0057"));
		doc.append(getProjectionPath());
		// The folder is added only when present, and the line is ended in both cases.
		if (getFolder() != null)
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0066") + getFolder() + "\n");
		else
			doc.append("\n");
	}

	if (isAExecChg() != false)
	{
		if (isExecutable() != false)
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0058"));
		else
			doc.append(CATJTINLS.getText("ADLSOChgGUI","0059"));
	}

	if (isADescrChg() != false)
	{
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0060"));
	}

	// Blank line before the footer with workspace tree, optional image and site, each followed by
	// its id.
	doc.append("\n");

	doc.append(CATJTINLS.getText("ADLSOChgGUI","0067") + getWsTree() + " (" + getWsTreeId() + ") - ");
	// The image part is left out entirely when there is no image.
	if (getImage() != null)
		doc.append(CATJTINLS.getText("ADLSOChgGUI","0068") + getImage() + " (" + getImageId() + ") - ");
	doc.append(CATJTINLS.getText("ADLSOChgGUI","0069") + getSite() + " (" + getSiteId() + ") \n");
}


/**
 * list containing this software change
 */
protected ADLGraphicSoChgList owner;

/**
 * dimensions
 */
protected int x, y, width, height, iconTextGap = 5;

/**
 * icon of the software change
 */
protected ADLGraphicSoChgIcon soChgIcon;

/**
 * information area of the software change
 */
protected ADLGraphicSoChgInfo soChgInfo;

}
