/*
 * Builds the HTML fragments for the UDDI explorer's pages as strings: query forms, login and
 * open-registry forms, publish forms, import and unpublish prompts, toolbar cells, and read-only
 * detail pages for registry elements. Most public get*Form methods create one StringBuffer, call
 * addHeading, then open a form that posts back to the main page with isForm=1 and the action
 * index. They fill it by passing that same buffer to private add* helpers, which append table rows
 * in call order, and they close it with the Go button. Field values come from a Hashtable whose
 * keys match the input names written into the form. The identifier and taxonomy tables add
 * checkboxes keyed by row index, plus Add and Remove buttons aimed at the property window. The
 * class keeps no mutable state, only static string constants.
 */
package com.ibm.etools.webservice.uddiexplorer.viewmodel;

import com.ibm.etools.webservice.actions.Action;
import com.ibm.etools.webservice.actions.ActionGroup;
import com.ibm.etools.webservice.uddiexplorer.actions.HtmlImageAction;
import com.ibm.etools.webservice.uddiexplorer.actions.IdentActionHelper;
import com.ibm.etools.webservice.uddiexplorer.actions.TaxActionHelper;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessEntityElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.BusinessServiceElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.ServiceInterfaceElement;
import com.ibm.etools.webservice.util.HtmlUtils;
import com.ibm.etools.webservice.util.Validator;
import com.ibm.etools.webservice.viewmodel.HtmlImage;
import com.ibm.uddi.util.KeyedReference;
import com.ibm.wstk.service.registry.ServiceRegistryProxy;
import com.ibm.wstk.service.util.Category;
import com.ibm.wstk.service.util.CategoryList;
import com.ibm.wstk.service.util.Identifier;
import com.ibm.wstk.service.util.IdentifierList;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

/**
 * Composed of a collection of static helper methods used to construct the
 * HTML form content for the pages used by the UDDI Explorer application.
 *
 * Some of the HTML form content built by this class comes in optional
 * "read-only" flavors, in which values are rendered as plain text instead
 * of editable inputs.
 */

public class HtmlForms {

    /**
     * Line separator from HtmlUtils. It is appended after most tags so the generated source stays
     * readable. Between tags it is only whitespace to the browser, so it does not change layout.
     */
    private static final String ls = HtmlUtils.lineSeparator();

    /**
     * Query parameter and page names used to build every form action URL. For actionIdx 3 the
     * main-page URL becomes ../uddiexplorer.jsp?isForm=1&selectedActionIdx=3, which is then passed
     * through response.encodeURL.
     */
    private static final String isForm = "isForm";
    private static final String mainPage = "uddiexplorer";
    /**
     * Page used only by the Add and Remove buttons of the identifier and taxonomy tables. The main
     * page is used by every other form action.
     */
    private static final String masterActionPage =
        "propwindow";
    /**
     * Frame name that the import form targets, so the download response goes to the status frame
     * instead of replacing the whole window as the _top forms do.
     */
    private static final String statusPageTarget = "status";
    /**
     * Frame name handed to the client-side updateActionPage call made by the Add and Remove
     * buttons.
     */
    private static final String actionPageTarget = "actions";
    /**
     * Parameter that carries the index of the action whose form is being submitted, read back on
     * the server to route the post.
     */
    private static final String actionIdxParam = "selectedActionIdx";

    /**
     * Replaces the five characters that could end an HTML attribute value or open a tag with their
     * entity forms, so user or registry text can go into both element bodies and double-quoted
     * attribute values. For example, a<"b"> & 'c' becomes a&lt;&quot;b&quot;&gt; &amp;
     * &#39;c&#39;. A null input returns null, and StringBuffer.append(null) writes the four
     * letters "null", so callers that want an empty field map null to "" first or test for null
     * themselves.
     */
    private static final String escape(String text) {
        if (text == null) {
            return null;
        }
        // Sized to the input length as a starting point; the buffer grows on its own when entities
        // make the output longer than the input.
        StringBuffer out = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Appends a one-row banner table holding the image in its focused state followed by the
     * heading text. The heading is appended as given, not escaped, so callers pass ready-to-show
     * text such as a localized message.
     */
    private static final void addHeading(
        HttpServletResponse response,
        HtmlImage img,
        String heading,
        StringBuffer content) {

        content.append(
            "<table width=\"95%\" cellpadding=\"3\" " 
            + "border=\"0\">");
        content.append("<tr><td colspan=\"2\" valign=\"top\" " 
            + "bgcolor=\"#6699CC\">");
        // Uses the focused image path explicitly. getNoInputsRequiredForm instead calls the
        // single-argument getHtmlTag, so the two banners can show different image states.
        content.append(img.getHtmlTag(response, img.getImagePathFocused()));  
        content.append("&nbsp;").append(heading);
        // END OF tr
        content.append("</td></tr></table>").append(ls);
        return;
    }

    /**
     * Appends two rows to the open table in the buffer: a label row and a value row for the result
     * name. In read-only mode the value is plain text; otherwise it is an input named resultName,
     * the same key the find forms read from the Hashtable.
     */
    private static final void addQueryName(
        String resultName, 
        StringBuffer content,
        boolean readOnly) {

        content.append("  <tr>").append(ls);
        content.append("    <td> ");
        content.append(ViewModel.getMessage("QUERY_NAME_LABEL"));
        // Validation runs on the value as passed in, before null is replaced below. A null or
        // otherwise rejected name therefore gets the red asterisk, flagging the field the user
        // still has to fill.
        if (!Validator.validateString(resultName)) {
            content.append(HtmlUtils.redAsterisk());
        }
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("  </tr>").append(ls);
        content.append("  <tr>").append(ls);
        // Mapping null to an empty string here makes escape print nothing. Without it, escape
        // would return null and the field would show the word null.
        if (resultName == null) {
            resultName = "";
        }
        if (readOnly) {
            content.append("    <td> ").append(escape(resultName)).append(" </td>").append(ls);
        } 
        else {
            content.append("    <td> <input type=\"text\" name=\"").append("resultName");
            content.append("\" size=\"30\" maxlength=\"50\" value=\"");
            content.append(escape(resultName)).append("\"> </td>").append(ls);
        }
        // END Of tr
        content.append("  </tr>").append(ls);
    }

    /**
     * Same two-row layout as addQueryName for the maximum search set size. The asterisk depends on
     * Validator.validateInteger, so text such as abc or a null value is flagged. The input name
     * maxSearchSet matches the Hashtable key.
     */
    private static final void addMaxSearchSet(
        String searchSet, 
        StringBuffer content,
        boolean readOnly) {

        content.append("  <tr>").append(ls);
        content.append("    <td> ");
        content.append(ViewModel.getMessage("MAX_SEARCH_SET_LABEL"));
        if (!Validator.validateInteger(searchSet)) {
            content.append(HtmlUtils.redAsterisk());
        }
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("  </tr>").append(ls);
        content.append("  <tr>").append(ls);
        // Replaced only after validation, for the same reason as in addQueryName: null still gets
        // flagged but renders as an empty field.
        if (searchSet == null) {
            searchSet = "";
        }
        if (readOnly) {
            content.append("    <td> ").append(escape(searchSet)).append(" </td>").append(ls);
        }
        else {
            content.append("    <td> <input type=\"text\" name=\"").append("maxSearchSet");
            content.append("\" size=\"2\" maxlength=\"30\" value=\"");
            content.append(escape(searchSet)).append("\"> </td>").append(ls);
        }
        // END OF tr
        content.append("  </tr>").append(ls);
    }

    /**
     * Same pattern for the maximum number of results. The label key is MAX_NO_RESULTS_LABEL and
     * the input name and Hashtable key are maxNoResults, so renaming one needs the others changed
     * together.
     */
    private static final void addMaxResults(
        String maxResults, 
        StringBuffer content,
        boolean readOnly) {

        content.append("  <tr>").append(ls);
        content.append("    <td> ");
        content.append(ViewModel.getMessage("MAX_NO_RESULTS_LABEL"));
        if (!Validator.validateInteger(maxResults)) {
            content.append(HtmlUtils.redAsterisk());
        }
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("  </tr>").append(ls);
        content.append("  <tr>").append(ls);
        if (maxResults == null) {
            maxResults = "";
        }
        if (readOnly) {
            content.append("    <td> ").append(escape(maxResults)).append(" </td>").append(ls);
        } 
        else {
            content.append("    <td> <input type=\"text\" name=\"").append("maxNoResults");
            content.append("\" size=\"2\" maxlength=\"30\" value=\"");
            content.append(escape(maxResults)).append("\"> </td>").append(ls);
        }
        // END Of tr
        content.append("  </tr>").append(ls);
    }

    /**
     * Appends a one-cell table with the submit control. It is a plain button, not a submit input,
     * so the form is sent only through the client-side checkAndSubmit call. That call receives the
     * localized operation-in-progress message as its single-quoted argument.
     */
    private static final void addGoButton(StringBuffer content) {
        content.append("  <table>").append(ls);
        content.append("    <tr>").append(ls);
        content.append("      <td align=\"center\"> <input type=\"button\" name=\"").append("Go");
        content.append("\" onClick=\"checkAndSubmit('");
        content.append(ViewModel.getMessage("MSG_ERROR_OPERATION_IN_PROGRESS"));
        // Non-breaking spaces on both sides of the label widen the button, since a plain space at
        // the edge of a value would not add width.
        content.append("')\" value=\"&nbsp;&nbsp;");
        content.append(ViewModel.getMessage("SUBMIT_BUTTON_LABEL"));
        content.append("&nbsp;&nbsp;\">");
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        content.append("  </table>").append(ls);
    }

    /**
     * Writes the Add and Remove submit inputs into the header cell of an identifier or taxonomy
     * table. Both call updateActionPage with the same encoded property-window URL, the actions
     * frame name and the list's field name, such as searchIds. They differ only in name and label.
     */
    private static final void addIdentTaxAddRemoveButtons(int actionIdx, HttpServletResponse response, StringBuffer content, String objectsName) {
        ViewModel.getMessage("MSG_ERROR_OPERATION_IN_PROGRESS");
        StringBuffer masterFormUrl = new StringBuffer("../").append(masterActionPage);
        // For actionIdx 2 the URL is ../propwindow.jsp?isForm=1&selectedActionIdx=2. It is built
        // the same way as the form actions but points at the property window page instead of the
        // main page.
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        content.append("      <input type=\"submit\" name=\"").append("add");
        content.append("\" value=\"").append(ViewModel.getMessage("ADD_BUTTON_LABEL")); 
        content.append("\" onClick=\"");
        content.append("updateActionPage('").append(response.encodeURL(masterFormUrl.toString())).append("','").append(actionPageTarget); 
        content.append("','").append(objectsName).append("')\">").append(ls);   
        content.append("      <input type=\"submit\" name=\"").append("remove");
        content.append("\" value=\"").append(ViewModel.getMessage("REMOVE_BUTTON_LABEL"));
        content.append("\" onClick=\"");
        content.append("updateActionPage('").append(response.encodeURL(masterFormUrl.toString())).append("','").append(actionPageTarget); 
        content.append("','").append(objectsName).append("')\">").append(ls);  
    }

    /**
     * Empty hidden field named pipe. It is written at most once per form, just before the
     * identifier or taxonomy tables that use it.
     */
    private static final void addHiddenPipe(StringBuffer content) {
        content.append("  <input type=\"hidden\" name=\"pipe\" value=\"\">").append(ls);
    }

    /**
     * Appends a bordered table of identifiers. Each element of identifierList must be a ViewObject
     * whose data structure is an Identifier, or the casts below throw ClassCastException. Editable
     * mode adds a checkbox column, a select-all box, Add and Remove buttons and text inputs.
     * Read-only mode shows the item number, key name and key value as escaped text, which the
     * detail pages rely on.
     */
    private static final void addIdentifierTable (
        StringBuffer content, 
        int actionIdx, 
        HttpServletResponse response,
        Vector identifierList, 
        boolean readOnly) {

        // These names link the markup to the client scripts checkAll and checkCheckAll and to the
        // posted field names. searchIds is also the Hashtable key under which the find and publish
        // forms keep this list.
        final String selectedObj = "selectedIdentifier";
        final String objectsName = "searchIds";
        final String allObjectsSelected = "allSelectedIdentifier";
        final String keyName = "idKeyName";
        final String keyValue = "idKeyValue";

        int colSpan;
        content.append("  <table width=\"95%\" border=\"1\" frame=\"border\" rules=\"all\">").append(ls);
        // <th> tags for each column header depend on whether or not user can select/edit
        if (!readOnly) {
            // Editable tables have four columns (checkbox, item number, key name, key value),
            // read-only ones three, so the header cell spans the full width in both modes.
            colSpan = 4;
        }
        else {
            colSpan = 3;
        }      
        content.append("    <th align=\"left\" colspan=\"").append(colSpan).append("\">").append(ls);
        // body of header
        content.append("      ").append(ViewModel.getMessage("IDENTIFIERS_LABEL")).append("&nbsp;").append(ls);
        // buttons if available
        if (!readOnly) {
            // actionIdx matters only here, for the buttons' URL. Read-only callers such as the
            // detail pages can therefore pass 0.
            addIdentTaxAddRemoveButtons(actionIdx, response, content, objectsName);
        }
        // end of th
        content.append("    </th>").append(ls);
        // column headings
        content.append("    <tr>").append(ls);  
        // heading for checkbox column if present
        if (!readOnly) {
            // The select-all checkbox heads the checkbox column. checkAll receives the row
            // checkbox name and its own name so the script can toggle every row box.
            content.append("      <td align=\"center\" bgColor=\"#6699CC\"> ");
            content.append("<input type=\"checkbox\" name=\"").append(allObjectsSelected).append("\" ");
            content.append("onClick=\"checkAll('").append(selectedObj).append("','").append(allObjectsSelected).append("')\"> </td>").append(ls);
        }
        // final column headings
        content.append("      <td align=\"center\" bgColor=\"#6699CC\"> ").append(ViewModel.getMessage("ITEM_NUMBER_LABEL")).append(" </td>").append(ls);
        content.append("      <td align=\"center\" bgColor=\"#6699CC\"> ").append(ViewModel.getMessage("KEYNAME_LABEL")).append(" </td>").append(ls);
        content.append("      <td align=\"center\" bgColor=\"#6699CC\"> ");
        content.append(ViewModel.getMessage("KEYVALUE_LABEL")).append(" </td>").append(ls);
        content.append("    </tr>").append(ls);

        // now print all-important <tr> rows with actual values
        for (int i = 0; i < identifierList.size(); i++) {
            ViewObject wObj = (ViewObject) identifierList.elementAt(i);
            Identifier wIdent = (Identifier) wObj.getDataStructure();
            KeyedReference wKr = wIdent.getKeyedReference();
            String wKeyName = wKr.getKeyName();
            String wKeyValue = wKr.getKeyValue();
            content.append("    <tr>").append(ls);
            if (!readOnly) {
                content.append("      <td align=\"center\"> ");
                content.append("<input type=\"checkbox\" name=\"").append(selectedObj).append("\" ");
                // The checkbox value is the zero-based position in identifierList, so a posted
                // value of 2 refers to the third entry. The visible number below is i + 1.
                content.append("value=\"").append(i).append('"');
                // Pre-checks the row from the ViewObject's own selection flag, so the selection
                // survives the page being rebuilt.
                content.append(wObj.isSelected() ? " checked" : "");
                content.append(" onClick=\"checkCheckAll('").append(selectedObj).append("','"); 
                content.append(allObjectsSelected).append("')\"> </td>").append(ls);
            }
            content.append("      <td align=\"right\"> ").append(i + 1).append(". </td>").append(ls);
            content.append("      <td align=\"center\"> ");
            if (!readOnly) {
                // Every key-name input shares the name idKeyName and every key-value input shares
                // idKeyValue. Browsers submit same-named fields in document order, so posted
                // values line up with the row indexes.
                content.append("<input type=\"text\" name=\"").append(keyName);
                content.append("\" size=\"20\" value=\"").append(escape(wKeyName)).append("\">");
            } 
            else {
                content.append(escape(wKeyName));
            }
            content.append(" </td>").append(ls);
            content.append(ls);
            content.append("      <td align=\"center\"> ");
            if (!readOnly) {
                content.append("<input type=\"text\" name=\"").append(keyValue);
                content.append("\" size=\"20\" value=\"").append(escape(wKeyValue)).append("\">");
            }
            else {
                content.append(escape(wKeyValue));
            }
            content.append(" </td>").append(ls);
            // END OF tr
            content.append("    </tr>").append(ls);
        }

        // close out table
        content.append("  </table>").append(ls);
    }

    /**
     * Appends a bordered table of taxonomy categories in the same style as addIdentifierTable.
     * Each element must be a ViewObject wrapping a Category. Editable rows add a checkbox, a type
     * selector, text inputs and a Browse button, so the table has six columns. Read-only rows show
     * item number, type, key name and key value, four columns.
     */
    public static final void addTaxonomyTable (
        StringBuffer content, 
        int actionIdx, 
        HttpServletResponse response,
        Vector categoryList, 
        boolean readOnly) {

        // Client-script and posted field names for this table. searchTaxonomies is also the
        // Hashtable key the forms use for the list.
        final String selectedObj = "selectedTaxonomy";
        final String objectsName = "searchTaxonomies";
        final String allObjectsSelected = "allSelectedTaxonomy";
        final String taxType = "taxType";
        final String taxKeyName = "taxKeyName";
        final String taxKeyValue = "taxKeyValue";

        int colSpan;
        content.append("  <table width=\"95%\" border=\"1\" frame=\"border\" rules=\"all\">").append(ls);
        // <th> tags for each column header depend on whether or not user can select/edit
        if (!readOnly) {
            colSpan = 6;
        }
        else {
            colSpan = 4;
        }      
        content.append("    <th align=\"left\" colspan=\"").append(colSpan).append("\">");
        // body of header
        content.append(ViewModel.getMessage("TAXONOMIES_LABEL")).append("&nbsp;").append(ls);
        // buttons if available
        if (!readOnly) {
            addIdentTaxAddRemoveButtons(actionIdx, response, content, objectsName);
        }
        // end of th
        content.append("    </th>").append(ls);
        // column headings
        content.append("    <tr>").append(ls);
        // heading for checkbox column if present
        if (!readOnly) {
            // Select-all checkbox for the row boxes, wired to the same client functions as the
            // identifier table but with taxonomy names.
            content.append("      <td align=\"center\" bgColor=\"#6699CC\"> ");
            content.append("<input type=\"checkbox\" name=\"").append(allObjectsSelected).append("\" ");
            content.append("onClick=\"checkAll('").append(selectedObj).append("','").append(allObjectsSelected).append("')\"> </td>").append(ls);
        }
        // final column headings
        content.append("      <td align=\"center\" bgColor=\"#6699CC\"> ").append(ViewModel.getMessage("ITEM_NUMBER_LABEL")).append(" </td>").append(ls);
        content.append("      <td align=\"center\" bgColor=\"#6699CC\"> ").append(ViewModel.getMessage("TAXONOMIES_TYPE_LABEL")).append(" </td>").append(ls);
        content.append("      <td align=\"center\" bgColor=\"#6699CC\"> ").append(ViewModel.getMessage("KEYNAME_LABEL")).append(" </td>").append(ls);
        content.append("      <td align=\"center\" bgColor=\"#6699CC\"> ");
        content.append(ViewModel.getMessage("KEYVALUE_LABEL")).append(" </td>").append(ls);
        // The Actions column exists only in editable mode, matching the Browse button cell written
        // for each row further down.
        if (!readOnly) {
            content.append("      <td align=\"center\" bgColor=\"#6699CC\"> ").append(ViewModel.getMessage("TAXONOMIES_ACTIONS_LABEL")).append(" </td>").append(ls);
        }
        content.append("    </tr>").append(ls);

        // now print all-important <tr> rows with actual values
        for (int i = 0; i < categoryList.size(); i++) {
            // Type, name and value are read once per row from the Category behind the view object.
            ViewObject wObj = (ViewObject) categoryList.elementAt(i);
            Category wTaxon = (Category) wObj.getDataStructure();
            String wTaxType = wTaxon.getType();
            String wTaxKeyName = wTaxon.getName();
            String wTaxKeyValue = wTaxon.getValue();
            content.append("    <tr>").append(ls);
            if (!readOnly) {
                content.append("      <td align=\"center\"> <input type=\"checkbox\" name=\"").append(selectedObj).append("\" ");
                // The row's zero-based index becomes the checkbox value, exactly as in the
                // identifier table.
                content.append("value=\"").append(i).append('"');
                content.append(wObj.isSelected() ? " checked" : "");
                content.append(" onClick=\"checkCheckAll('").append(selectedObj);
                content.append("','").append(allObjectsSelected).append("')\"> </td>").append(ls);
            }
            content.append("      <td align=\"right\"> ").append(i + 1).append(". </td>").append(ls);
            content.append("      <td align=\"center\">").append(ls);
            if (!readOnly) {
                // The selector offers exactly three types. The option equal to the category's type
                // is marked selected; a type matching none leaves nothing marked, so the browser
                // shows the first option. equals is called on the type, so an editable row needs a
                // non-null type.
                content.append("        <select name=\"").append(taxType).append("\">").append(ls);
                content.append("          <option value=\"").append("NAICS").append("\" ").append(wTaxType.equals("NAICS") ? " selected>" : ">").append("NAICS").append("</option>").append(ls); 
                content.append("          <option value=\"").append("UNSPSC").append("\" ").append(wTaxType.equals("UNSPSC") ? " selected>" : ">").append("UNSPSC").append("</option>").append(ls); 
                content.append("          <option value=\"").append("GEO").append("\" ").append(wTaxType.equals("GEO") ? " selected>" : ">").append("GEO").append("</option>").append(ls);
                content.append("        </select>");
            }
            else {
                // Read-only mode prints the stored type as text, so types outside the three
                // selector options still show unchanged.
                content.append(escape(wTaxType));
            }
            content.append("      </td>").append(ls);
            content.append("      <td align=\"center\"> ");
            if (!readOnly) {
                // Inputs named taxKeyName and taxKeyValue repeat in every row and post in document
                // order, parallel to the row indexes.
                content.append("<input type=\"text\" name=\"").append(taxKeyName).append("\" size=\"30\" value=\"").append(escape(wTaxKeyName)).append("\">");
            }
            else {
                content.append(escape(wTaxKeyName));
            }
            content.append("      </td>").append(ls);
            content.append("      <td align=\"center\"> ");
            if (!readOnly) {
                content.append("<input type=\"text\" name=\"").append(taxKeyValue).append("\" size=\"10\" value=\"").append(escape(wTaxKeyValue)).append("\">");
            }
            else {
                content.append(escape(wTaxKeyValue));
            }
            content.append(" </td>").append(ls);
            // special browse button
            if (!readOnly) {
                content.append("      <td align=\"center\"> ");
                // encodeURL from the servlet API adds the session id to the URL when the container
                // needs it. The three tree-window URLs are rebuilt for each row.
                String naicsTreeUrl = response.encodeURL("../naicstreewindow.jsp");
                String unspscTreeUrl = response.encodeURL("../unspsctreewindow.jsp");
                String geoTreeUrl = response.encodeURL("../geotreewindow.jsp");
                content.append("<input type=\"button\" name=\"").append("edit"); 
                content.append("\" value=\"").append(ViewModel.getMessage("BROWSE_BUTTON_LABEL"));
                // openCategoryWindow receives the row index first, so the chosen category can be
                // written back into that row's fields, followed by the field name categories and
                // the three tree URLs.
                content.append("\" onClick=\"openCategoryWindow(").append(i).append(",'");
                content.append("categories").append("','").append(naicsTreeUrl).append("','");
                content.append(unspscTreeUrl).append("','").append(geoTreeUrl).append("')\"> </td>").append(ls);
            }
            // END OF tr
            content.append("    </tr>").append(ls);
        }

        // close out table
        content.append("  </table>").append(ls);
    }

    /**
     * Builds a banner plus a single message cell with no form, for actions that need no input. The
     * content string is placed into the cell as given, not escaped, so it may carry markup.
     */
    public static final String getNoInputsRequiredForm(HttpServletResponse response, HtmlImage img, String heading, String content) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<table width=\"95%\" cellpadding=\"3\" border=\"0\">").append(ls);
        buffer.append("  <tr>").append(ls);
        buffer.append("    <td colspan=\"2\" valign=\"top\" bgcolor=\"#6699CC\">").append(img.getHtmlTag(response)).append("&nbsp;").append(heading).append("</td>").append(ls);
        buffer.append("  </tr>").append(ls);
        buffer.append("</table>").append(ls);
        buffer.append("<br>").append(ls);
        buffer.append("<table>").append(ls);
        buffer.append("  <tr>").append(ls);
        buffer.append("    <td>").append(content).append("</td>").append(ls);
        buffer.append("  </tr>").append(ls);
        buffer.append("</table>").append(ls);
        return buffer.toString();
    }
    
    /**
     * Builds the find-all query form from the resultName, maxSearchSet and maxNoResults entries of
     * the Hashtable; any missing entry shows as empty or flagged. The form posts to the main page
     * with target _top, so the whole window reloads. In read-only mode the Go button is left out
     * and values show as text.
     */
    public static final String getFindAllForm(HtmlImage img, String heading, int actionIdx, HttpServletResponse response, Hashtable form, boolean readOnly) {
        String resultName = (String) form.get("resultName");
        String maxSearchSet = (String) form.get("maxSearchSet");
        String maxNoResults = (String) form.get("maxNoResults");

        StringBuffer content = new StringBuffer();
        // The heading is written before the form opens, so it stays outside the posted form.
        addHeading(response, img, heading, content);

        content.append(new StringBuffer("<br>").append(ls).toString());

        StringBuffer masterFormUrl = new StringBuffer("../").append(mainPage);
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        content.append("<form action=\"").append(response.encodeURL(masterFormUrl.toString())).append("\" method=\"post\" target=\"_top\">").append(ls);
        content.append("  <table>").append(ls);
        // address Query name
        addQueryName(resultName, content, readOnly);
        // END Table
        content.append("  </table>").append(ls);
        // Read-only mode adds a break between the two tables; editable mode lets them sit directly
        // together.
        if (readOnly) {
            content.append("  <br>").append(ls);
        }
        // open next table
        content.append("  <table>").append(ls);
        // next block of labels/text boxes
        addMaxSearchSet(maxSearchSet, content, readOnly);
        // next label
        addMaxResults(maxNoResults, content, readOnly);
        // END Table
        content.append("  </table>").append(ls);
        content.append("  <br>").append(ls);
        if (!readOnly) {
            addGoButton(content);
        }
        content.append("</form>").append(ls);

        // return string content
        return content.toString();
    }

    /**
     * Builds the identifier query form. The searchIds entry, when present, must be a Vector of
     * ViewObjects wrapping Identifiers; a missing entry skips both the hidden pipe field and the
     * identifier table. The Add and Remove buttons post back to the property window with this
     * actionIdx.
     */
    public static final String getFindByIdentForm(HtmlImage img, String heading, int actionIdx, HttpServletResponse response, Hashtable form, boolean readOnly) {
        String resultName = (String) form.get("resultName");

        Vector searchIds = (Vector) form.get("searchIds");

        String maxSearchSet = (String) form.get("maxSearchSet");
        String maxNoResults = (String) form.get("maxNoResults");

        StringBuffer content = new StringBuffer();
        addHeading(response, img, heading, content);

        content.append("<br>").append(ls);

        StringBuffer masterFormUrl = new StringBuffer("../").append(mainPage);
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        content.append("<form action=\"").append(response.encodeURL(masterFormUrl.toString())).append("\" method=\"post\" target=\"_top\">").append(ls);
        content.append("  <table>").append(ls);
        // address Query name
        addQueryName(resultName, content, readOnly);
        // END Table
        content.append("  </table>").append(ls);
        // open next table
        content.append("  <br>").append(ls);
        // The hidden pipe field is written only together with the table, so a form without
        // identifiers has neither.
        if (searchIds != null) {
            addHiddenPipe(content);
            // print identifier table
            addIdentifierTable(content, actionIdx, response, searchIds, readOnly);
            content.append("  <br>").append(ls);
        }
        // next block of labels/text boxes
        content.append("  <table>").append(ls);
        addMaxSearchSet(maxSearchSet, content, readOnly);
        // next label
        addMaxResults(maxNoResults, content, readOnly);
        // END Table
        content.append("  </table>").append(ls);
        content.append("  <br>").append(ls);
        if (!readOnly) {
            addGoButton(content);
        }
        content.append("</form>").append(ls);

        // return string content
        return content.toString();
    }

    /**
     * Builds the find-by-name form. nameLabel is supplied by the caller and appended as given,
     * which lets the same method serve different kinds of named objects. The searchName entry is
     * escaped into either plain text or an input named searchName.
     */
    public static final String getFindByNameForm(HtmlImage img, String nameLabel, String heading, int actionIdx, HttpServletResponse response, Hashtable form, boolean readOnly) {
        String resultName = (String) form.get("resultName");
        String searchName = (String) form.get("searchName");
        String maxSearchSet = (String) form.get("maxSearchSet");
        String maxNoResults = (String) form.get("maxNoResults");
        StringBuffer content = new StringBuffer();
        addHeading(response, img, heading, content);
        content.append("<br>").append(ls);
        StringBuffer masterFormUrl = new StringBuffer("../").append(mainPage);
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        content.append("<form action=\"").append(response.encodeURL(masterFormUrl.toString())).append("\" method=\"post\" target=\"_top\">").append(ls);
        content.append("  <table>").append(ls);
        // address Query name
        addQueryName(resultName, content, readOnly);
        // END Table
        content.append("  </table>").append(ls);
        // open next table
        if (readOnly) {
            // As in getFindAllForm, the extra breaks before each table appear only in read-only
            // mode.
            content.append("  <br>").append(ls);
        }
        content.append("  <table>").append(ls);
        // next block of labels/text boxes
        content.append("    <tr>").append(ls);
        content.append("      <td> ").append(nameLabel).append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        content.append("    <tr>").append(ls);
        if (readOnly) {
            content.append("      <td> ").append(escape(searchName));
        }
        else {
            content.append("      <td> <input type=\"text\" name=\"").append("searchName");
            content.append("\" size=\"30\" value=\"").append(escape(searchName)).append("\">");
        }
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        // END Table
        content.append("  </table>").append(ls);
        // open next table
        if (readOnly) {
            content.append("  <br>").append(ls);
        }
        content.append("  <table>").append(ls);
        // next block of labels/text boxes
        addMaxSearchSet(maxSearchSet, content, readOnly);
        // next label
        addMaxResults(maxNoResults, content, readOnly);
        // END Table
        content.append("  </table>").append(ls);
        content.append("  <br>").append(ls);
        if (!readOnly) {
            addGoButton(content);
        }
        content.append("</form>").append(ls);

        return content.toString();
    }
 
    /**
     * Builds the taxonomy query form from searchTaxonomies, a Vector of ViewObjects wrapping
     * Categories. The table and pipe field appear only when that entry exists. Unlike the other
     * find forms, the Go button here is added whatever readOnly is.
     */
    public static final String getFindByTaxForm(HtmlImage img, String heading, int actionIdx, HttpServletResponse response, Hashtable form, boolean readOnly) {
        String resultName = (String) form.get("resultName");
        Vector searchTaxonomies = (Vector) form.get("searchTaxonomies");
        String maxSearchSet = (String) form.get("maxSearchSet");
        String maxNoResults = (String) form.get("maxNoResults");

        StringBuffer content = new StringBuffer();
        addHeading(response, img, heading, content);

        content.append("<br>").append(ls);

        StringBuffer masterFormUrl = new StringBuffer("../").append(mainPage);
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        content.append("<form action=\"").append(response.encodeURL(masterFormUrl.toString())).append("\" method=\"post\" target=\"_top\">").append(ls);
        content.append("  <table>").append(ls);
        // address Query name
        addQueryName(resultName, content, readOnly);
        // END Table
        content.append("  </table>").append(ls);
        // open next table
        content.append("  <br>").append(ls);
        if (searchTaxonomies != null) {
            addHiddenPipe(content);
            // print taxonomy table
            addTaxonomyTable(content, actionIdx, response, searchTaxonomies, readOnly);
            content.append("  <br>").append(ls);
        }
        // next block of labels/text boxes
        content.append("  <table>").append(ls);
        addMaxSearchSet(maxSearchSet, content, readOnly);
        // next label
        addMaxResults(maxNoResults, content, readOnly);
        // END Table
        content.append("  </table>").append(ls);
        content.append("  <br>").append(ls);
        addGoButton(content);
        content.append("</form>").append(ls);

        // return string content
        return content.toString();

    }
    
    /**
     * Builds the login form with publish URL, user id and password inputs. Each is prefilled from
     * the Hashtable when present. The inquiryURL entry must be present, because equals is called
     * on it when deciding whether to add the registration note.
     */
    public static final String getLoginForm(HtmlImage img, String heading, int actionIdx, HttpServletResponse response, Hashtable form) {
        String publishURL = (String) form.get("publishURL");
        String userId = (String) form.get("userId");
        String passwd = (String) form.get("passwd");
        String inquiryURL = (String) form.get("inquiryURL");

        StringBuffer content = new StringBuffer();
        addHeading(response, img, heading, content);

        content.append("<br>").append(ls);

        // String concatenation gives the same ../uddiexplorer.jsp prefix the other forms build
        // with append.
        StringBuffer masterFormUrl = new StringBuffer("../" + mainPage);
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        content.append("<form action=\"").append(response.encodeURL(masterFormUrl.toString())).append("\" method=\"post\" target=\"_top\">").append(ls);
        // address open main table
        content.append("  <table border=\"0\">").append(ls);
        content.append("    <tr>").append(ls);
        content.append("      <td> ").append(ViewModel.getMessage("PUBLISH_URL_LABEL")).append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        content.append("    <tr>").append(ls);
        content.append("      <td> <input type=\"text\" name=\"").append("publishURL");
        // A null value writes only the closing quote and bracket, giving value="". This avoids the
        // null that escape would return. For publishURL abc the result is value="abc">.
        content.append("\" size=\"30\" maxlength=\"70\" value=\"").append(publishURL == null ? "\">" : escape(publishURL) + "\">");
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        // Second block
        content.append("    <tr>").append(ls);
        content.append("      <td> ").append(ViewModel.getMessage("USERID_LABEL")).append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        content.append("    <tr>").append(ls);
        content.append("      <td> <input type=\"text\" name=\"").append("userId");
        content.append("\" size=\"30\" maxlength=\"30\" value=\"").append(userId == null ? "\">" : escape(userId) + "\">");
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        // Third block
        content.append("    <tr>").append(ls);
        content.append("      <td> ").append(ViewModel.getMessage("PASSWORD_LABEL")).append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        content.append("    <tr>").append(ls);
        // A password input is still prefilled through its value attribute when the Hashtable holds
        // one, so a failed login can be retried without retyping.
        content.append("      <td> <input type=\"password\" name=\"").append("passwd");
        content.append("\" size=\"30\" maxlength=\"30\" value=\"").append(passwd == null ? "\">" : escape(passwd) + "\">");
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        // END Table
        content.append("  </table>").append(ls);
        // done with first table
        content.append("  <br>").append(ls);
        addGoButton(content);
        // end main form
        content.append("</form>").append(ls);
        // Optional Second Table
        if (inquiryURL.equals(ViewModel.getMessage("IBM_UDDI_TEST_REGISTRY_INQUIRY"))) {
            content.append("<table border=\"0\">").append(ls);
            content.append("  <tr>").append(ls);
            content.append("    <td>").append(ViewModel.getMessage("REGISTER_IBM_UDDI_TEST_REGISTRY")).append("</td>").append(ls);
            // END OF tr
            content.append("  </tr>").append(ls);
            // close table
            content.append("</table>").append(ls);
        }

        // return string content
        return content.toString();
    }

    /**
     * Builds the form that opens a registry by name and inquiry URL. Each label gets a red
     * asterisk when Validator.validateString rejects the current value, including null, and each
     * input is prefilled with the escaped value.
     */
    public static final String getOpenRegistryForm(HtmlImage img, String heading, int actionIdx, HttpServletResponse response, Hashtable form) {
        String registryName = (String) form.get("registryName");
        String inquiryURL = (String) form.get("inquiryURL");

        StringBuffer content = new StringBuffer();
        addHeading(response, img, heading, content);

        content.append("<br>").append(ls);

        StringBuffer masterFormUrl = new StringBuffer("../").append(mainPage);
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        content.append("<form action=\"").append(response.encodeURL(masterFormUrl.toString())).append("\" method=\"post\" target=\"_top\">").append(ls);
        // address open main table
        content.append("  <table>").append(ls);
        content.append("    <tr>").append(ls);
        content.append("      <td> ").append(ViewModel.getMessage("REGISTRY_NAME_LABEL"));
        if (!Validator.validateString(registryName)) {
            content.append(HtmlUtils.redAsterisk());
        }
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        content.append("    <tr>").append(ls);
        content.append("      <td> <input type=\"text\" name=\"").append("registryName");
        content.append("\" size=\"30\" maxlength=\"30\" value=\"").append(registryName == null ? "\">" : escape(registryName) + "\">");
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        // block of labels/text boxes
        content.append("    <tr>").append(ls);
        content.append("      <td> ").append(ViewModel.getMessage("INQUIRY_URL_LABEL"));
        if (!Validator.validateString(inquiryURL)) {
            content.append(HtmlUtils.redAsterisk());
        }
        content.append(" </td>").append(ls);
        // END OF tr
        content.append("    </tr>").append(ls);
        content.append("    <tr>").append(ls);
        content.append("      <td> <input type=\"text\" name=\"").append("inquiryURL");
        // Unlike the other text inputs here, the inquiry URL input sets no maxlength, so URLs of
        // any length can be typed.
        content.append("\" size=\"40\" value=\"").append(inquiryURL == null ? "\">" : escape(inquiryURL) + "\">");
        content.append(" </td>").append(ls);

        // END OF tr
        content.append("    </tr>").append(ls);

        // END Table
        content.append("  </table>").append(ls);

        content.append("  <br>").append(ls);
        addGoButton(content);
        // end main form
        content.append("</form>").append(ls);

        // return string content
        return content.toString();
    }

    /**
     * Builds the import prompt. Its form posts to the WSDL file downloader servlet and targets the
     * status frame, so the explorer page stays in place. The message under
     * IMPORT_FS_INITIATE_LABEL is filled with the submit button label and the caller's content.
     */
    public static final String getImportToFileSystemForm(HtmlImage img, String heading, int actionIdx, HttpServletResponse response, String content) {
        StringBuffer buffer = new StringBuffer();
        addHeading(response, img, heading, buffer);

        buffer.append("<br>").append(ls);

        buffer.append("<form action=\"").append(response.encodeURL("../servlet/WSDLFileDownloader")).append("\" method=\"post\" target=\"").append(statusPageTarget).append("\">").append(ls);
        // add main content
        // open main table
        buffer.append("  <table border=\"0\">").append(ls);
        buffer.append("    <tr>").append(ls);
        buffer.append("      <td> ");
        // Argument order matters: the localized pattern is filled with the button label first and
        // the caller's content second.
        String[] msgArgs = {ViewModel.getMessage("SUBMIT_BUTTON_LABEL"), content};
        buffer.append(ViewModel.getMessage("IMPORT_FS_INITIATE_LABEL", msgArgs));
        buffer.append(" </td>").append(ls);
        // END OF tr
        buffer.append("    </tr>").append(ls);
        // END Table
        buffer.append("  </table>").append(ls);
        addGoButton(buffer);
        // end main form
        buffer.append("</form>").append(ls);
        
        // return string buffer
        return buffer.toString();
    }   

    /**
     * Emits one toolbar cell per action in the group. It writes only td elements, so the caller
     * supplies the surrounding row and table. A null group yields an empty string. Every action
     * must be an HtmlImageAction, or the cast throws ClassCastException.
     */
    public static final String renderActionToolbarPage(ActionGroup actionGroup, HttpServletResponse response) {

        if (actionGroup == null) {
            return "";
        }

        StringBuffer buffer = new StringBuffer("");
        Action[] actionsArray = actionGroup.getActions();
        HtmlImageAction wAction;
        for (int i = 0; i < actionsArray.length; i++) {
            wAction = (HtmlImageAction) actionsArray[i];
            // The loop index is passed to getHtmlLabel, so each toolbar entry knows its position
            // in the group, the same index that later selects its form.
            buffer.append("<td valign=\"middle\" align=\"center\" width=\"25\" height=\"25\" background=\"").append(response.encodeURL("../images/toolbar/middlebk.gif")).append("\">").append(wAction.getHtmlLabel(i, response)).append("</td>");
        }

        return buffer.toString();
    }

    /**
     * Picks what the action frame shows. A null group gives the nothing-selected message, and a
     * selected index of -1 gives the prompt to choose an action. Any other index must be within
     * the actions array and names an HtmlImageAction, whose getHtmlForm builds the form with that
     * index.
     */
    public static final String renderActionContentPage(ActionGroup actionGroup, HttpServletResponse response) {
        String returnValue = "";

        if (actionGroup == null) {
            returnValue = ViewModel.getMessage("MSG_ERROR_NOTHING_SELECTED");
        } 
        else {
            Action[] actionsArray = actionGroup.getActions();
            int selectedActionIdx = actionGroup.getSelectedActionIndex();
            if (selectedActionIdx != -1) {
                returnValue = ((HtmlImageAction) actionsArray[selectedActionIdx]).getHtmlForm(selectedActionIdx, response);
            } 
            else {
                returnValue = ViewModel.getMessage("MSG_INFO_PROMPT_SELECT_ACTION");
            }
        }

        return returnValue;
    }

    /**
     * Appends a one-column table with the label as its heading and the escaped value below. The
     * label is appended as given. The detail pages test each value for null before calling, so the
     * value cell never shows the word null.
     */
    public final static void addPropertyDetail(String label, String value, StringBuffer content) {
        content.append("<table border=\"0\" width=\"95%\">").append(ls);
        content.append("  <th align=\"left\"> ").append(label);
        content.append(" </th>").append(ls);
        content.append("  <tr><td> ").append(escape(value)).append(" </td></tr>").append(ls);
        content.append("</table>").append(ls);
    }

    /**
     * Builds the read-only details of a registry element. Publish URL and user id are read from
     * the registry proxy only while logged in. Both must be non-null for the two publish rows to
     * appear, so a logged-out registry shows at most its name and inquiry URL.
     */
    public final static String getDetailsPage(HtmlImage img, RegistryElement element, HttpServletResponse response) {
        final String name = element.getName();
        final String inquiryURL = element.getPropertyAsString(RegistryElement.PROP_INQUIRY_URL);
        String publishURL = null;
        String userId = null;
        if (element.isLoggedIn()) {
            ServiceRegistryProxy wProxy = element.getServiceRegistryProxy();
            publishURL = wProxy.getPublishURL();
            userId = wProxy.getUserId();
        }
              
        StringBuffer buffer = new StringBuffer();
        addHeading(response, img, ViewModel.getMessage("ALT_REGISTRY"), buffer);
        if (name != null) {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("REGISTRY_NAME_LABEL"), name, buffer);
        }
        if (inquiryURL != null) {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("INQUIRY_URL_LABEL"), inquiryURL, buffer);
        }
        if (userId != null && publishURL != null) {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("PUBLISH_URL_LABEL"), publishURL, buffer);
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("USERID_LABEL"), userId, buffer);
        }
        return buffer.toString();
    }

    /**
     * Builds the read-only details of a business entity. The Identifier List and Category List
     * properties must exist, since getValue is called on them directly. Each is turned into view
     * objects by its helper and shown as a read-only table only when the result is non-empty, with
     * actionIdx 0 because no buttons are drawn.
     */
    public final static String getDetailsPage(HtmlImage img, BusinessEntityElement element, HttpServletResponse response) {
        final String name = element.getName();
        final String description = element.getPropertyAsString("Description");
        final IdentifierList ids = (IdentifierList) (element.getProperty("Identifier List")).getValue();
        final CategoryList cats = (CategoryList) (element.getProperty("Category List")).getValue();

        StringBuffer buffer = new StringBuffer();
        addHeading(response, img, ViewModel.getMessage("ALT_BUS_ENTITY"), buffer);
        if (name != null) {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("BUSINESS_ENTITY_NAME_LABEL"), name, buffer);
        }
        if (description != null) {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("DESCRIPTION_LABEL"), description, buffer);
        }
        Vector list = new Vector();
        IdentActionHelper.populate(list, ids);
        if (list.size() > 0) {
            buffer.append("<br>").append(ls);
            addIdentifierTable(buffer, 0, response, list, true);
        } 
        // The same Vector is reused, so it is emptied first. Without this the taxonomy table would
        // start with identifier entries and fail on the Category cast.
        list.removeAllElements();
        TaxActionHelper.populate(list, cats);
        if (list.size() > 0) {
            buffer.append("<br>").append(ls);
            addTaxonomyTable(buffer, 0, response, list, true);
        } 
        return buffer.toString();
    }

    /**
     * Builds the read-only details of a business service: name, description and URL when non-null,
     * then the category table when the Category List property yields any entries. Identifiers are
     * not shown for services.
     */
    public final static String getDetailsPage(HtmlImage img, BusinessServiceElement element, HttpServletResponse response) {
        final String name = element.getName();
        final String description = element.getPropertyAsString("Description");
        final String url = element.getPropertyAsString("URL");
        final CategoryList cats = (CategoryList) (element.getProperty("Category List")).getValue();

        StringBuffer buffer = new StringBuffer();
        addHeading(response, img, ViewModel.getMessage("ALT_SERVICE"), buffer);
        if (name != null) {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("BUSINESS_SERVICE_NAME_LABEL"), name, buffer);
        }
        if (description != null) {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("DESCRIPTION_LABEL"), description, buffer);
        }
        if (url != null)  {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("BS_URL_LABEL"), url, buffer);
        }
        Vector list = new Vector();
        TaxActionHelper.populate(list, cats);
        if (list.size() > 0) {
            buffer.append("<br>").append(ls);
            addTaxonomyTable(buffer, 0, response, list, true);
        }

        return buffer.toString();
    }

    /**
     * Builds the read-only details of a service interface. It follows the business entity layout
     * but adds the URL row, and shows both the identifier and the category tables when each list
     * is non-empty.
     */
    public final static String getDetailsPage(HtmlImage img, ServiceInterfaceElement element, HttpServletResponse response) {
        final String name = element.getName();
        final String description = element.getPropertyAsString("Description");
        final String url = element.getPropertyAsString("URL");
        final IdentifierList ids = (IdentifierList) (element.getProperty("Identifier List")).getValue();
        final CategoryList cats = (CategoryList) (element.getProperty("Category List")).getValue();

        StringBuffer buffer = new StringBuffer();
        addHeading(response, img, ViewModel.getMessage("ALT_SERVICE_INT"), buffer);
        if (name != null) {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("SERVICE_INTERFACE_NAME_LABEL"), name, buffer);
        }
        if (description != null) {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("DESCRIPTION_LABEL"), description, buffer);
        }
        if (url != null) {
            buffer.append("<br>").append(ls);
            addPropertyDetail(ViewModel.getMessage("SI_URL_LABEL"), url, buffer);
        }
        Vector list = new Vector();
        IdentActionHelper.populate(list, ids);
        if (list.size() > 0) {
            buffer.append("<br>").append(ls);
            addIdentifierTable(buffer, 0, response, list, true);
        }
        // Emptied before reuse for the same reason as in the business entity page.
        list.removeAllElements();
        TaxActionHelper.populate(list, cats);
        if (list.size() > 0) {
            buffer.append("<br>").append(ls);
            addTaxonomyTable(buffer, 0, response, list, true);
        }

        return buffer.toString();
    }

    /**
     * Builds the business publish form. The Hashtable keys contain spaces, Business Name and
     * Business Description, and the same strings are used as input names. The hidden pipe field is
     * always written here, and the identifier and taxonomy tables are always editable whenever
     * their Vectors are present.
     */
    public static final String getPublishBusForm(HtmlImage img, String heading, int actionIdx, HttpServletResponse response, Hashtable form) {
        String businessName = (String) form.get("Business Name");
        String businessDescription = (String) form.get("Business Description");
        Vector searchIds = (Vector) form.get("searchIds");
        Vector searchTaxonomies = (Vector) form.get("searchTaxonomies");
        
        StringBuffer content = new StringBuffer();
        addHeading(response, img, heading, content);

        content.append("<br>").append(ls);

        StringBuffer masterFormUrl = new StringBuffer("../").append(mainPage);
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        content.append("<form action=\"").append(response.encodeURL(masterFormUrl.toString())).append("\" method=\"post\" target=\"_top\">").append(ls);
        content.append("  <table>").append(ls);
        // open row
        content.append("    <tr>").append(ls);
        content.append("      <td> ");
        content.append(ViewModel.getMessage("PUBLISH_BUS_NAME_LABEL"));
        // The asterisk marks a missing or rejected business name; the description has no such
        // check.
        if (!Validator.validateString(businessName)) {
            content.append(HtmlUtils.redAsterisk());
        }
        // close column & row
        content.append(" </td>").append(ls);
        content.append("    </tr>").append(ls);
        // next row
        content.append("    <tr>").append(ls);
        // next column
        content.append("      <td> <input type=\"text\" name=\"").append("Business Name");
        content.append("\" size=\"25\" maxlength=\"100\" value=\"");
        // close column & row
        content.append(businessName == null ? "\">" : escape(businessName) + "\">");
        content.append(" </td>").append(ls);
        content.append("    </tr>").append(ls);
        // next row
        content.append("    <tr>").append(ls);
        // next column
        content.append("      <td> ").append(ViewModel.getMessage("DESCRIPTION_LABEL")).append(" </td>").append(ls);
        // close row
        content.append("    </tr>").append(ls);
        // next row
        content.append("    <tr>").append(ls);
        // next column
        content.append("      <td> <textarea name=\"").append("Business Description");
        content.append("\" rows=\"5\" cols=\"30\">");
        // close column & row
        content.append(businessDescription == null ? "</textarea>" : escape(businessDescription) + "</textarea>").append(ls);
        content.append("    </tr>").append(ls);
        // END Table
        content.append("  </table>").append(ls);
        content.append("<br>").append(ls);
        addHiddenPipe(content);
        if (searchIds != null) {
            // print identifier table
            addIdentifierTable(content, actionIdx, response, searchIds, false);
            content.append("<br>").append(ls);
        }
        // Second Table
        if (searchTaxonomies != null) {
            // print taxonomy table
            addTaxonomyTable(content, actionIdx, response, searchTaxonomies, false);
            content.append("<br>").append(ls);
        }
        addGoButton(content);
        // end main form
        content.append("</form>").append(ls);

        return content.toString();
    }

    /**
     * Builds the service publish form: a required URL with a Browse button, a description
     * textarea, and an editable taxonomy table with the hidden pipe field only when
     * searchTaxonomies is present.
     */
    public static final String getPublishServiceForm(HtmlImage img, String heading, int actionIdx, HttpServletResponse response, Hashtable form) {
        String url = (String) form.get("URL");
        String serviceDescription = (String) form.get("Service Description");
        Vector searchTaxonomies = (Vector) form.get("searchTaxonomies");
        
        StringBuffer content = new StringBuffer();
        addHeading(response, img, heading, content);

        content.append("<br>").append(ls);

        StringBuffer masterFormUrl = new StringBuffer("../").append(mainPage);
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        content.append("<form action=\"").append(response.encodeURL(masterFormUrl.toString())).append("\" method=\"post\" target=\"_top\">").append(ls);
        content.append("  <table>").append(ls);
        // open row
        content.append("    <tr>").append(ls);
        // open column and append appropriate asterisk when necessary
        content.append("      <td> ");
        content.append(ViewModel.getMessage("BS_URL_LABEL"));
        if (!Validator.validateString(url)) {
            content.append(HtmlUtils.redAsterisk());
        }
        // close column & row
        content.append(" </td>").append(ls);
        content.append("    </tr>").append(ls);
        // next row
        content.append("    <tr>").append(ls);
        // next column
        content.append("      <td nowrap> <input type=\"text\" name=\"").append("URL");
        content.append("\" size=\"40\" maxlength=\"100\" value=\"");
        content.append(url == null ? "\">" : escape(url) + "\">");
        content.append(" <input type=\"button\" value=\"").append(ViewModel.getMessage("BROWSE_BUTTON_LABEL")).append("\" onClick=\"");
        // Opens the WSDL browser in a window named wsdlbrowser with type=service. The interface
        // form uses type=service_int, so the browser can tell which kind of URL it is choosing.
        content.append("openWSDLBrowserWindow('").append(response.encodeURL("../wsdlbrowser.jsp?type=service")).append("','").append("wsdlbrowser").append("')");
        content.append("\"> </td>").append(ls);
        content.append("    </tr>").append(ls);
        // next row
        content.append("    <tr>").append(ls);
        // next column
        content.append("      <td> ").append(ViewModel.getMessage("DESCRIPTION_LABEL")).append(" </td>").append(ls);
        // close row
        content.append("    </tr>").append(ls);
        // next row
        content.append("    <tr>").append(ls);
        // next column
        content.append("      <td> <textarea name=\"").append("Service Description").append("\" rows=\"5\" cols=\"40\">");
        // close column & row
        content.append(serviceDescription == null ? "</textarea>" : escape(serviceDescription) + "</textarea>").append(" </td>").append(ls);
        content.append("    </tr>").append(ls);
        // END Table
        content.append("  </table>").append(ls);
        content.append("<br>").append(ls);
        if (searchTaxonomies != null) {
            addHiddenPipe(content);
            // print taxonomy table
            addTaxonomyTable(content, actionIdx, response, searchTaxonomies, false);
            content.append("<br>").append(ls);
        }
        addGoButton(content);
        // end main form
        content.append("</form>").append(ls);

        return content.toString();
    }

    /**
     * Builds the service interface publish form. It mirrors the service form, adding an editable
     * identifier table when searchIds is present, and writes the hidden pipe field even when
     * neither list is present.
     */
    public static final String getPublishServiceIntForm(HtmlImage img, String heading, int actionIdx, HttpServletResponse response, Hashtable form) {
        String url = (String) form.get("URL");
        String serviceInterfaceDescription = (String) form.get("Service Interface Description");
        Vector searchIds = (Vector) form.get("searchIds");
        Vector searchTaxonomies = (Vector) form.get("searchTaxonomies");

        StringBuffer content = new StringBuffer();
        addHeading(response, img, heading, content);

        content.append("<br>").append(ls);

        StringBuffer masterFormUrl = new StringBuffer("../").append(mainPage);
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        content.append("<form action=\"").append(response.encodeURL(masterFormUrl.toString())).append("\" method=\"post\" target=\"_top\">").append(ls);
        content.append("  <table>").append(ls);
        // open row
        content.append("    <tr>").append(ls);
        // open column and append appropriate asterisk when necessary
        content.append("      <td> ");
        content.append(ViewModel.getMessage("SI_URL_LABEL"));
        if (!Validator.validateString(url)) {
            content.append(HtmlUtils.redAsterisk());
        }
        // close column & row
        content.append(" </td>").append(ls);
        content.append("    </tr>").append(ls);
        // next row
        content.append("    <tr>").append(ls);
        // next column
        content.append("      <td nowrap> <input type=\"text\" name=\"").append("URL");
        content.append("\" size=\"40\" maxlength=\"100\" value=\"");
        // As in the other publish forms, null writes an empty value attribute, while a present URL
        // is escaped before it goes into the double-quoted attribute.
        content.append(url == null ? "\">" : escape(url) + "\">");
        content.append(" <input type=\"button\" value=\"").append(ViewModel.getMessage("BROWSE_BUTTON_LABEL")).append("\" onClick=\"");
        content.append("openWSDLBrowserWindow('").append(response.encodeURL("../wsdlbrowser.jsp?type=service_int")).append("','").append("wsdlbrowser").append("')");
        content.append("\"> </td>").append(ls);
        content.append("    </tr>").append(ls);
        // next row
        content.append("    <tr>").append(ls);
        // next column
        content.append("      <td> ").append(ViewModel.getMessage("DESCRIPTION_LABEL")).append(" </td>").append(ls);
        // close row
        content.append("    </tr>").append(ls);
        // next row
        content.append("    <tr>").append(ls);
        // next column
        content.append("      <td> <textarea name=\"").append("Service Interface Description").append("\" rows=\"5\" cols=\"40\">");
        // close column & row
        content.append(serviceInterfaceDescription == null ? "</textarea>" : escape(serviceInterfaceDescription) + "</textarea>").append(" </td>").append(ls);
        content.append("    </tr>").append(ls);
        // END Table
        content.append("  </table>").append(ls);
        content.append("<br>");
        addHiddenPipe(content);
        if (searchIds != null) {
            // print identifier table
            addIdentifierTable(content, actionIdx, response, searchIds, false);
            content.append("<br>").append(ls);
        }
        if (searchTaxonomies != null) {
            // print taxonomy table
            addTaxonomyTable(content, actionIdx, response, searchTaxonomies, false);
            content.append("<br>").append(ls);
        }
        addGoButton(content);
        // end main form
        content.append("</form>").append(ls);

        return content.toString();
    }

    /**
     * Builds the unpublish confirmation: a banner, then a form posting back to the main page with
     * this actionIdx. The form holds only the localized message and the Go button. The message
     * under UNPUBLISH_INITIATE_LABEL is filled with the submit label and the caller's content,
     * which is not escaped.
     */
    public static final String getUnpublishForm(HtmlImage img, String heading, int actionIdx, String content, HttpServletResponse response) {

        StringBuffer feedback = new StringBuffer();
        addHeading(response, img, heading, feedback);

        feedback.append("<br>");

        StringBuffer masterFormUrl = new StringBuffer("../").append(mainPage);
        masterFormUrl.append(".jsp?").append(isForm).append("=1&").append(actionIdxParam).append('=').append(actionIdx);
        feedback.append("<form action=\"").append(response.encodeURL(masterFormUrl.toString())).append("\" method=\"post\" target=\"_top\">").append(ls);
        feedback.append("  <table border=\"0\">").append(ls);
        feedback.append("    <tr>").append(ls);
        String[] msgArgs = {ViewModel.getMessage("SUBMIT_BUTTON_LABEL"), content};
        feedback.append("      <td> ").append(ViewModel.getMessage("UNPUBLISH_INITIATE_LABEL", msgArgs)).append(" </td>").append(ls);
        // END OF tr
        feedback.append("    </tr>").append(ls);
        // END Table
        feedback.append("  </table>").append(ls);
        addGoButton(feedback);
        // end main form
        feedback.append("</form>").append(ls);

        return feedback.toString();
    }
}
