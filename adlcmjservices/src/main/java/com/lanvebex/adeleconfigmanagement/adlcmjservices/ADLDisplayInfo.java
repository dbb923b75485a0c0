package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import com.lanvebex.adelebase.adljbasic.ADLDocument;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJChangeSet;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJCheckedOutElem;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJImage;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSOChgChangeSet;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoChgGrpCfgRev;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftObjChange;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJSoftwareObject;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspace;
import com.lanvebex.adeleconfigmanagement.adlcmjobjects.ADLCMJWorkspaceTree;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.util.Vector;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

/**
 * Displays software object change information.
 * <p>
 * This class can be used to display information on a software object change either
 * in a classic (text) or expert mode.
 * 
 */
public class ADLDisplayInfo {

    /**
     * Clears doc.
     * 
     * @param doc
     *            <code>ADLDocument</code> to clear
     */
    public static void clearDoc(ADLDocument doc) {
        // Removes the whole content in one call. An empty document is left alone, and any failure
        // from remove is ignored, so the document may keep its text.
        int max = doc.getLength();
        if (max > 0) {
            try {
                doc.remove(0, max);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Displays information about a software object change proposal. This information is displayed in text format
     * line by line.
     * 
     * @param sou
     *            the <code>ADLCMJSoftObjChange</code> whose information is displayed
     * @param doc
     *            <code>ADLDocument</code> in which information is to be displayed
     */
    public static void displayInfoSoChg(ADLCMJSoftObjChange sou, ADLDocument doc) {
        // A null change leaves the document untouched, not even cleared. getSoftwareObject() is
        // dereferenced without a check, so every change passed here must carry a software object.
        if (sou != null) {
            clearDoc(doc);
            // One array serves every message below. Slots that a step does not rewrite still hold
            // values from an earlier step when the array is passed on.
            String[] parameters = new String[7];
            String digest;
            // Without a path, only the type is shown, through a different message key.
            if (sou.getSoftwareObject().getSoftObjPath() != null) {
                /* Display path */
                parameters[0] = sou.getSoftwareObject().getSoftObjPath();
                parameters[1] = sou.getSoftwareObject().getType();
                if (sou.getSoftwareObject().isSeenAsDeleted()) {
                    parameters[2] = CATJTINLS.getText("ADLCMJServices", "0102");
                } else {
                    parameters[2] = CATJTINLS.getText("ADLCMJServices", "0300");
                }

                digest = CATJTINLS.getText("ADLCMJServices", "0101", parameters);
                doc.append(digest);

            } else {
                /*
                 * An element is only defined by a unique identifier used to look for all paths where this element
                 * appears. Therefore since there is no path associated with this element, we print the type of the
                 * element.
                 */
                parameters[0] = sou.getSoftwareObject().getType();
                digest = CATJTINLS.getText("ADLCMJServices", "0121", parameters);
                doc.append(digest);
            }

            // The change type selects at most one of the detail blocks below, and an unknown type
            // adds no detail line. A CH_CONTENT change must have a file content.
            if (sou.getType().equals("CH_CONTENT")) {
                parameters[0] = sou.getFileContent().getType();
                /* Display Date */
                parameters[1] = ADLConstants.SIMPLE_DATE_FORMAT.format(sou.getFileContent().getFsCreationDate());
                /* Display size */
                parameters[2] = Integer.toString(sou.getFileContent().getSizeOnServer());
                digest = CATJTINLS.getText("ADLCMJServices", "0103", parameters);
                doc.append(digest);

            } else if (sou.getType().equals("MOVE")) {
                String case_element = sou.getProjectedName().getCaseValue();
                String path = sou.getSoftwareObject().getSoftObjPath();
                parameters[0] = case_element;
                // The parent folder is the path minus the projected name and the one separator
                // before it. For path "src/a/f.txt" and name "f.txt", the end index is 11 - 5 - 1
                // = 5, giving "src/a". The length check keeps that index at 0 or more. When the
                // path is not longer than the name, message 0105 is used without a folder. The
                // characters cut off are not compared with the name.
                if (path != null && path.length() - case_element.length() > 0) {
                    parameters[1] = "\"" + path.substring(0, path.length() - case_element.length() - 1) + "\"";
                    digest = CATJTINLS.getText("ADLCMJServices", "0104", parameters);
                    doc.append(digest);
                } else {
                    digest = CATJTINLS.getText("ADLCMJServices", "0105", parameters);
                    doc.append(digest);
                }
            } else if (sou.getType().equals("CH_DELETED")) {
                if (sou.isDeleted()) {
                    digest = CATJTINLS.getText("ADLCMJServices", "0106");
                    doc.append(digest);
                } else {
                    digest = CATJTINLS.getText("ADLCMJServices", "0107");
                    doc.append(digest);
                }
            } else if (sou.getType().equals("CH_EXEC")) {
                if (sou.isUnixExecutable()) {
                    digest = CATJTINLS.getText("ADLCMJServices", "0108");
                    doc.append(digest);
                } else {
                    digest = CATJTINLS.getText("ADLCMJServices", "0109");
                    doc.append(digest);
                }

            } else if (sou.getType().equals("CH_DESCR")) {
                // If there is no description or no summary, a CH_DESCR change adds no detail line.
                if (sou != null && sou.getDescription() != null && sou.getDescription().getSummary() != null) {
                    parameters[0] = sou.getDescription().getSummary();
                    digest = CATJTINLS.getText("ADLCMJServices", "0110", parameters);
                    doc.append(digest);
                }

            }
            /*
             * This part of the method is in charge of displaying information originating from an
             * ADLCMJCreationHistEvt object which is also available in an expert mode.
             */

            if (sou.getCreationHistEvt() == null) {
                // Without a creation event, both the history lines and the change set line are
                // skipped. The caret is still moved back to the top.
                doc.getTextPane().setCaretPosition(0);
                return;
            }

            // Slots 0 to 3, 5 and 6 are overwritten here. Slot 4 is only set when an image exists.
            parameters[0] = sou.getCreationHistEvt().getCmdUser().getCaseName();
            parameters[1] = sou.getCreationHistEvt().getCmdName();
            parameters[2] = ADLConstants.SIMPLE_DATE_FORMAT.format(sou.getCreationHistEvt().getCmdDate());
            parameters[3] = sou.getCreationHistEvt().getMultiTreeWorkspaceCaseName();
            parameters[5] = sou.getCreationHistEvt().getWorkspaceTreeCaseName();
            parameters[6] = sou.getCreationHistEvt().getSiteCaseName();

            /*
             * Adding styles for the text to display
             */
            Style style_gras_red = doc.addStyle("styleGrasArialBlue", null);
            // The history text alternates plain fragments 0111 to 0119 with bold values, so moving
            // one append pairs a value with a different fragment.
            StyleConstants.setBold(style_gras_red, true);
            StyleConstants.setFontFamily(style_gras_red, "arial");
            StyleConstants.setFontSize(style_gras_red, 11);
            digest = CATJTINLS.getText("ADLCMJServices", "0111");
            doc.append(digest);
            doc.append(parameters[0], style_gras_red);
            digest = CATJTINLS.getText("ADLCMJServices", "0112");
            doc.append(digest);
            doc.append(parameters[1], style_gras_red);
            digest = CATJTINLS.getText("ADLCMJServices", "0113");
            doc.append(digest);
            doc.append(parameters[2], style_gras_red);
            digest = CATJTINLS.getText("ADLCMJServices", "0114");
            doc.append(digest);
            doc.append(parameters[3], style_gras_red);
            // Fragments 0115 and 0116 surround the image name and are left out together when there
            // is no image.
            if (sou.getCreationHistEvt().getImageCaseName() != null) {

                parameters[4] = sou.getCreationHistEvt().getImageCaseName();
                digest = CATJTINLS.getText("ADLCMJServices", "0115");
                doc.append(digest);
                doc.append(parameters[4], style_gras_red);
                digest = CATJTINLS.getText("ADLCMJServices", "0116");
                doc.append(digest);
            }
            digest = CATJTINLS.getText("ADLCMJServices", "0117");
            doc.append(digest);
            doc.append(parameters[5], style_gras_red);
            digest = CATJTINLS.getText("ADLCMJServices", "0118");
            doc.append(digest);
            doc.append(parameters[6], style_gras_red);
            digest = CATJTINLS.getText("ADLCMJServices", "0119");
            doc.append(digest);

            /* Add changeset information */
            ADLCMJSOChgChangeSet connector = sou.getSOChgChangeSet();
            // The change set line is written only when both the connector and its change set
            // exist.
            if (connector != null) {
                ADLCMJChangeSet changeset = connector.getChangeSet();
                if (changeset != null) {
                    parameters[0] = changeset.getCaseName();
                    parameters[1] = changeset.getIdentifier();
                    // A deleted change set is reported as deleted whatever its open flag says.
                    if (changeset.getIsDeleted()) {
                        parameters[2] = CATJTINLS.getText("ADLCMJServices", "0161"); // deleted
                    } else {
                        if (changeset.getIsOpened()) {
                            parameters[2] = CATJTINLS.getText("ADLCMJServices", "0162"); // open
                        } else {
                            parameters[2] = CATJTINLS.getText("ADLCMJServices", "0163"); // closed
                        }
                    }
                    String description = changeset.getDescription();
                    // A missing description is passed to the message as empty text, not null.
                    if (description == null) {
                        parameters[3] = "";
                    } else {
                        parameters[3] = description;
                    }
                    digest = CATJTINLS.getText("ADLCMJServices", "0160", parameters);
                    doc.append(digest);
                }
            }
            // Moves the view back to the top after all the appending.
            doc.getTextPane().setCaretPosition(0);
        }
    }

    /**
     * Displays information about a software object change proposal. This information is displayed in text format
     * with more field to display.
     * 
     * @param sou
     *            the <code>ADLCMJSoftObjChange</code> whose information is displayed
     * @param doc
     *            the <code>ADLDocument</code> in which information is to be displayed
     */

    private static void displayIDSoChg(ADLCMJSoftObjChange sou, ADLDocument doc) {
        // This method does not clear the document; it appends identifiers after whatever is
        // already there. getCreationHistEvt() is dereferenced below without a check, so the change
        // must carry a creation event.
        if (sou != null) {

            /*
             * Adds styles
             */
            Style style_gras = doc.addStyle("styleGrasArial", null);
            StyleConstants.setBold(style_gras, true);
            StyleConstants.setFontFamily(style_gras, "arial");
            StyleConstants.setFontSize(style_gras, 11);
            String digest = CATJTINLS.getText("ADLCMJServices", "0201");
            doc.append(digest, style_gras);

            Style style_courier = doc.addStyle("styleCourier", null);
            StyleConstants.setFontFamily(style_courier, "courier");
            StyleConstants.setFontSize(style_courier, 11);

            // Each identifier goes into its own slot of one ten-slot array, and the whole array is
            // passed to every message. Slots not yet set are null.
            String[] text = new String[10];

            /* Display always the SofwareObject key */
            text[0] = sou.getSoftwareObject().getIdentifier();
            digest = CATJTINLS.getText("ADLCMJServices", "0202", text);
            doc.append(digest, style_courier);

            /* Display parent directory key if change is a "MOVE" */
            if (sou.getType().equals("MOVE")) {
                // The parent folder key is written only for a MOVE change that has a folder.
                if (sou.getFolder() != null) {
                    text[1] = sou.getFolder().getIdentifier();
                    digest = CATJTINLS.getText("ADLCMJServices", "0203", text);
                    doc.append(digest, style_courier);
                }
            }

            /* Display always the SOChg key */
            text[2] = sou.getIdentifier();
            digest = CATJTINLS.getText("ADLCMJServices", "0204", text);
            doc.append(digest, style_courier);

            /* Display different key depending on change type */
            if (sou.getType().equals("CH_CONTENT")) {
                /* Display FileContent oid if change is content */
                text[3] = sou.getFileContent().getIdentifier();
                digest = CATJTINLS.getText("ADLCMJServices", "0205", text);
                doc.append(digest, style_courier);
            }

            if (sou.getType().equals("CH_DESCR")) {
                /* Display from Description the filecontent identifier */
                if (sou != null && sou.getDescription() != null && sou.getDescription().getFileContentId() != null) {
                    text[4] = sou.getDescription().getFileContentId();
                    digest = CATJTINLS.getText("ADLCMJServices", "0206", text);
                    doc.append(digest, style_courier);
                }
            }

            /* Display always MultiTreeWorkspace oid */
            text[5] = sou.getCreationHistEvt().getMultiTreeWorkspaceIdentifier();
            digest = CATJTINLS.getText("ADLCMJServices", "0207", text);
            doc.append(digest, style_courier);

            /* Display Image if exists */
            if (sou.getCreationHistEvt().getImageIdentifier() != null) {
                text[6] = sou.getCreationHistEvt().getImageIdentifier();
                digest = CATJTINLS.getText("ADLCMJServices", "0208", text);
                doc.append(digest, style_courier);
            }

            /* Display always workspace tree oid */
            text[7] = sou.getCreationHistEvt().getWorkspaceTreeIdentifier();
            digest = CATJTINLS.getText("ADLCMJServices", "0209", text);
            doc.append(digest, style_courier);

            /* Display always the site oid */
            text[8] = sou.getCreationHistEvt().getSiteIdentifier();
            digest = CATJTINLS.getText("ADLCMJServices", "0210", text);
            doc.append(digest, style_courier);

            /* Add changeset ID */
            ADLCMJSOChgChangeSet connector = sou.getSOChgChangeSet();
            if (connector != null) {
                ADLCMJChangeSet changeset = connector.getChangeSet();
                if (changeset != null) {
                    /* Display always the change set oid */
                    text[9] = changeset.getIdentifier();
                    digest = CATJTINLS.getText("ADLCMJServices", "0211", text);
                    doc.append(digest, style_courier);
                }
            }
            doc.getTextPane().setCaretPosition(0);
        }
    }

    /**
     * Displays a summary of the information from software object change linked to a software group change and from
     * the software group change.
     * 
     * @param soc
     *            the <code>ADLCMJSoChgGrpCfgRev</code> from which information is displayed
     * @param doc
     *            the <code>ADLDocument</code> in which information is to be displayed
     */
    public static void displayInfoSoChgGrpCfgRev(ADLCMJSoChgGrpCfgRev soc, ADLDocument doc) {
        // A null group change does nothing. displayInfoSoChg clears the document first, so the
        // group summary is appended after the change details. Workspace, workspace tree and
        // creation event must all be set on soc.
        if (soc != null) {
            displayInfoSoChg(soc.getProjSoChg(), doc);
            String[] host = new String[4];
            host[0] = soc.getWorkspace().getCaseName();
            host[1] = soc.getWorkspaceTree().getCaseName();
            host[2] = soc.getCreationHistEvt().getCmdName();
            host[3] = ADLConstants.SIMPLE_DATE_FORMAT.format(soc.getCreationHistEvt().getCmdDate());
            String digest = CATJTINLS.getText("ADLCMJServices", "0120", host);
            doc.append(digest);
            doc.getTextPane().setCaretPosition(0);
        }
    }

    /**
     * Displays a summary of the information from software object change linked to a software group change and from
     * the software group change, followed by the identifiers of the software object change.
     * 
     * @param soc
     *            the <code>ADLCMJSoChgGrpCfgRev</code> from which information is displayed
     * @param doc
     *            the <code>ADLDocument</code> in which information is to be displayed
     */
    public static void displayAllInfoSoChgGrpCfgRev(ADLCMJSoChgGrpCfgRev soc, ADLDocument doc) {
        if (soc != null) {
            // The order matters. The summary call clears the document, so running the identifier
            // part first would lose it.
            displayInfoSoChgGrpCfgRev(soc, doc);
            displayIDSoChg(soc.getProjSoChg(), doc);
        }
    }

    /**
     * Displays information on a proposal with technical information.
     * 
     * @param sou
     *            the <code>ADLCMJSoftObjChange</code> from which information is displayed
     * @param doc
     *            the <code>ADLDocument</code> in which information is to be displayed
     */
    public static void displayAllInfoSoChg(ADLCMJSoftObjChange sou, ADLDocument doc) {
        if (sou != null) {
            // The same order rule applies: displayInfoSoChg clears the document before
            // displayIDSoChg appends.
            displayInfoSoChg(sou, doc);
            displayIDSoChg(sou, doc);
        }
    }

    /**
     * Displays the <code>ADLCMJCheckedOutElem</code> objects associated with a <code>ADLCMJSoftwareObject</code>
     * objects.
     * 
     * @param softwareObject
     *            the <code>ADLCMJSoftwareObject</code> to search
     * @param doc
     *            the <code>ADLDocument</code> in which results are displayed
     */
    public static void displayCheckedOutElem(ADLCMJSoftwareObject softwareObject, ADLDocument doc) {

        // The document is cleared before any check, so a null object or a non-file element leaves
        // it empty with no message.
        clearDoc(doc);

        if (softwareObject == null) {
            return;
        }

        String[] host = new String[1];
        host[0] = softwareObject.getIdentifier();

        // Only FILE_ELEM objects, compared case-insensitively, are looked up.
        if (!softwareObject.getType().equalsIgnoreCase("FILE_ELEM")) {
            return;
        }

        String digest;
        ADLCMJCheckedOutElem checkedOutElem;
        ADLCMJImage image;
        ADLCMJWorkspace workspace;
        ADLCMJWorkspaceTree workspaceTree;

        boolean firstTime = true;
        Vector checked_out_elems = ADLCMJCheckedOutElem.lookupAllOnElement(softwareObject
                .getIdentifier());
        int n = checked_out_elems.size();

        // An empty lookup result shows message 1002 with the object identifier instead of a list.
        if (n == 0) {
            digest = CATJTINLS.getText("ADLSOChgGUI", "1002", host);
            doc.append(digest);
            return;
        }

        for (int i = 0; i < n; i++) {
            // Header 1000 is written once, before the first entry. n is at least 1 here, so the
            // header always appears.
            if (firstTime) {
                firstTime = false;
                digest = CATJTINLS.getText("ADLSOChgGUI", "1000", host);
                doc.append(digest);
            }
            checkedOutElem = (ADLCMJCheckedOutElem) checked_out_elems.elementAt(i);
            image = (ADLCMJImage) checkedOutElem.getImage();
            workspace = (ADLCMJWorkspace) checkedOutElem.getWorkspace();
            workspaceTree = (ADLCMJWorkspaceTree) checkedOutElem.getWorkspaceTree();
            // The values are, in order: image, workspace, workspace tree, command date, command
            // name and user. Image, workspace, tree and creation event are dereferenced without
            // checks.
            String[] param = { image.getCaseName(), workspace.getCaseName(), workspaceTree.getCaseName(),
                    ADLConstants.SIMPLE_DATE_FORMAT.format(checkedOutElem.getCreationHistEvt().getCmdDate()),
                    checkedOutElem.getCreationHistEvt().getCmdName(),
                    checkedOutElem.getCreationHistEvt().getCmdUser().getCaseName() };
            digest = CATJTINLS.getText("ADLSOChgGUI", "1001", param);
            doc.append(digest);
        }

    }
}
