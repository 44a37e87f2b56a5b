/*
 * Holds one single-page "All" attribute folder per JSF tag family and picks among them by the
 * selected node's tag name. Each page descriptor names a page class, the label "All" and one
 * shared help id. Each folder descriptor wraps exactly one page and names RiAllFolder as its
 * folder class, which builds pages through RiAttributesViewFactory.createAllPage. findAllFolder
 * reads the tag name once and walks an exact-match chain. It returns a shared static folder for a
 * listed tag, the generic JSFALLFOLDER for any unlisted tag, or null when no tag name is found.
 */
package com.ibm.etools.jsf.ri.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Maps JSF tags to the "All" attribute folders of this specification.
 */
public class RiAllAttributesViewSpecification extends JsfAllAttributesViewSpecification 
{
	/**
	 * Class name given to every folder descriptor below, so each "All" folder is a RiAllFolder; it
	 * is a plain string, so renaming or moving that class means changing it here, and the compiler
	 * will not catch a mismatch.
	 */
	private static final String RIALLFOLDER = "com.ibm.etools.jsf.ri.attrview.framework.RiAllFolder";
	
	/**
	 * Each page descriptor carries the fully qualified page class name, the tab label "All" and
	 * the same help id string; the class names are plain strings the compiler does not check.
	 */
	public static final HTMLPageDescriptor COMMANDLINKALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.CommandLinkAllPage","All","com.ibm.etools.jsf.helpID");
	/**
	 * A folder must stay below the page it wraps: Java rejects a forward reference by simple name
	 * in a static initializer, and a class-qualified one would put null into the array because
	 * static fields initialize in textual order.
	 */
	public static final HTMLFolderDescriptor COMMANDLINKALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{COMMANDLINKALLPAGE});
	public static final HTMLPageDescriptor COMMANDBUTTONALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.CommandButtonAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor COMMANDBUTTONALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{COMMANDBUTTONALLPAGE});
	//HTML Button JSF
	public static final HTMLPageDescriptor BUTTONALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.ButtonAllPage","All","com.ibm.etools.jsf.helpID");
	/**
	 * Serves the "button" tag; findAllFolder returns COMMANDBUTTONALLFOLDER for "commandButton"
	 * instead.
	 */
	public static final HTMLFolderDescriptor BUTTONALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{BUTTONALLPAGE});
	public static final HTMLPageDescriptor FORMALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.FormAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor FORMALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{FORMALLPAGE});
	public static final HTMLPageDescriptor INPUTSECRETALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.InputSecretAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor INPUTSECRETALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{INPUTSECRETALLPAGE});
	public static final HTMLPageDescriptor MESSAGEALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.MessageAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor MESSAGEALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{MESSAGEALLPAGE});
	public static final HTMLPageDescriptor MESSAGESALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.MessagesAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor MESSAGESALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{MESSAGESALLPAGE});
	public static final HTMLPageDescriptor OUTPUTLABELALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.OutputLabelAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTLABELALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{OUTPUTLABELALLPAGE});
	public static final HTMLPageDescriptor OUTPUTLINKALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.OutputLinkAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTLINKALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{OUTPUTLINKALLPAGE});
	//HTML Link JSF
	public static final HTMLPageDescriptor LINKALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.LinkAllPage","All","com.ibm.etools.jsf.helpID");
	/**
	 * Returned for the "link" tag, while "outputLink" gets OUTPUTLINKALLFOLDER.
	 */
	public static final HTMLFolderDescriptor LINKALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{LINKALLPAGE});
	public static final HTMLPageDescriptor DATATABLEALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.DataTableAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor DATATABLEALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{DATATABLEALLPAGE});
	public static final HTMLPageDescriptor COLUMNALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.ColumnAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor COLUMNALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{COLUMNALLPAGE});
	/**
	 * One page shared by four tags: findAllFolder returns its folder for inputText, inputHidden,
	 * inputTextarea and outputText, so changing this page class changes the All view of all four.
	 */
	public static final HTMLPageDescriptor INPUTOUTPUTALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.InputOutputAllPage","All","com.ibm.etools.jsf.helpID");
   	public static final HTMLFolderDescriptor INPUTOUTPUTALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{INPUTOUTPUTALLPAGE});
	/**
	 * Both panel pages are declared before either folder; the only order that matters is each page
	 * above its own folder.
	 */
	public static final HTMLPageDescriptor PANELGRIDALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.PanelGridAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor PANELGROUPALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.PanelGroupAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELGRIDALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{PANELGRIDALLPAGE});
	public static final HTMLFolderDescriptor PANELGROUPALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{PANELGROUPALLPAGE});
	public static final HTMLPageDescriptor SELECTBOOLEANCHECKBOXALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.SelectBooleanCheckboxAllPage","All","com.ibm.etools.jsf.helpID");
    public static final HTMLFolderDescriptor SELECTBOOLEANCHECKBOXALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{SELECTBOOLEANCHECKBOXALLPAGE});
	public static final HTMLPageDescriptor SELECTALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.SelectAllPage","All","com.ibm.etools.jsf.helpID");
	/**
	 * Single folder for all six selectOne and selectMany tags matched in findAllFolder;
	 * selectBooleanCheckbox has its own folder.
	 */
	public static final HTMLFolderDescriptor SELECTALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{SELECTALLPAGE});
	public static final HTMLPageDescriptor VERBATIMALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.VerbatimAllPage","All","com.ibm.etools.jsf.helpID");	
	public static final HTMLFolderDescriptor VERBATIMALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{VERBATIMALLPAGE});
	/**
	 * Fallback page: unlike the others its class sits in the framework package and names
	 * RiAllPage, whose help lookup tries a tag-specific key first, so unlisted tags can still get
	 * per-tag help text.
	 */
	public static final HTMLPageDescriptor JSFALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.framework.RiAllPage","All","com.ibm.etools.jsf.helpID");
	/**
	 * Returned by findAllFolder for any non-null tag name that none of the specific branches
	 * match.
	 */
	public static final HTMLFolderDescriptor JSFALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{JSFALLPAGE});
	public static final HTMLPageDescriptor GRAPHICIMAGEALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.GraphicImageAllPage","All","com.ibm.etools.jsf.helpID");
    public static final HTMLFolderDescriptor GRAPHICIMAGEALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{GRAPHICIMAGEALLPAGE});
    public static final HTMLPageDescriptor CONVERTDATETIMEALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.ConvertDateTimeAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor CONVERTDATETIMEALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{CONVERTDATETIMEALLPAGE});
    public static final HTMLPageDescriptor CONVERTNUMBERALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.ConvertNumberAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor CONVERTNUMBERALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{CONVERTNUMBERALLPAGE});
    public static final HTMLPageDescriptor VALIDATEBEANALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.ValidateBeanAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor VALIDATEBEANALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{VALIDATEBEANALLPAGE});
    public static final HTMLPageDescriptor VIEWALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.ViewAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor VIEWALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{VIEWALLPAGE});
    public static final HTMLPageDescriptor HEADALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.HeadAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor HEADALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{HEADALLPAGE});
    public static final HTMLPageDescriptor BODYALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.BodyAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor BODYALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{BODYALLPAGE});
    public static final HTMLPageDescriptor OUTPUTSTYLESHEETALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.OutputStylesheetAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSTYLESHEETALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{OUTPUTSTYLESHEETALLPAGE});
    public static final HTMLPageDescriptor OUTPUTSCRIPTALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.OutputScriptAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSCRIPTALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{OUTPUTSCRIPTALLPAGE});
    public static final HTMLPageDescriptor AJAXALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.AjaxAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor AJAXALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{AJAXALLPAGE});
    public static final HTMLPageDescriptor EVENTALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.EventAllPage","All","com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor EVENTALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{EVENTALLPAGE});	    
    public static final HTMLPageDescriptor SELECTITEMALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.allpage.SelectItemAllPage","All","com.ibm.etools.jsf.helpID");
	/**
	 * Shared by the selectItem and selectItems tags.
	 */
	public static final HTMLFolderDescriptor SELECTITEMALLFOLDER = new HTMLFolderDescriptor(RIALLFOLDER,"All",new HTMLPageDescriptor[]{SELECTITEMALLPAGE});
		
	/**
	 * Returns one of the static folders above, so every call for the same tag yields the same
	 * shared instance, and any change made to it is seen by every later caller.
	 */
	public static HTMLFolderDescriptor findAllFolder(Node sourceNode) 
	{
		// The tag name from JsfAttributesViewUtil.getTagName is compared as is, so the checks
		// below are exact and case-sensitive: "InputText" would not match "inputText".
		String tagName = JsfAttributesViewUtil.getTagName(sourceNode);
		// A null tag name yields null rather than the generic folder, so callers must handle a
		// null result.
		if (tagName!=null)
		{
			// The first matching branch returns; since every tag string appears only once, branch
			// order does not change the result. For example "inputHidden" fails each earlier test
			// and returns INPUTOUTPUTALLFOLDER, while "selectManyCheckbox" returns
			// SELECTALLFOLDER. A new tag needs its own branch here, or it falls through to
			// JSFALLFOLDER.
			if (tagName.equals("commandButton")) return COMMANDBUTTONALLFOLDER;
			else if (tagName.equals("button")) return BUTTONALLFOLDER;
			else if (tagName.equals("commandLink")) return COMMANDLINKALLFOLDER;
			else if (tagName.equals("form")) return FORMALLFOLDER;
			else if (tagName.equals("inputSecret")) return INPUTSECRETALLFOLDER;
			else if (tagName.equals("message")) return MESSAGEALLFOLDER;
			else if (tagName.equals("messages")) return MESSAGESALLFOLDER;
			else if (tagName.equals("outputLabel")) return OUTPUTLABELALLFOLDER;
			else if (tagName.equals("outputLink")) return OUTPUTLINKALLFOLDER;
			else if (tagName.equals("link")) return LINKALLFOLDER;
			else if (tagName.equals("dataTable")) return DATATABLEALLFOLDER;
			else if (tagName.equals("column")) return COLUMNALLFOLDER;
			else if (
				tagName.equals("inputText") ||
				tagName.equals("inputHidden") ||
				tagName.equals("inputTextarea") ||
				tagName.equals("outputText"))  return INPUTOUTPUTALLFOLDER;
			else if (tagName.equals("panelGrid")) return PANELGRIDALLFOLDER;
			else if (tagName.equals("panelGroup")) return PANELGROUPALLFOLDER;
			else if (
				tagName.equals("selectOneMenu") ||
				tagName.equals("selectOneRadio") ||
				tagName.equals("selectOneListbox") ||
				tagName.equals("selectManyMenu") ||
				tagName.equals("selectManyListbox") ||
				tagName.equals("selectManyCheckbox")) return SELECTALLFOLDER;
			else if (tagName.equals("selectBooleanCheckbox")) return SELECTBOOLEANCHECKBOXALLFOLDER;
			else if (tagName.equals("verbatim")) return VERBATIMALLFOLDER;
			else if (tagName.equals("graphicImage")) return GRAPHICIMAGEALLFOLDER;
			else if (tagName.equals("convertDateTime")) return CONVERTDATETIMEALLFOLDER;
			else if (tagName.equals("convertNumber")) return CONVERTNUMBERALLFOLDER;			
			else if (tagName.equals("view")) return VIEWALLFOLDER;
			else if (tagName.equals("validateBean")) return VALIDATEBEANALLFOLDER;
			else if (tagName.equals("head")) return HEADALLFOLDER;			
			else if (tagName.equals("body")) return BODYALLFOLDER;
			else if (tagName.equals("outputStylesheet")) return OUTPUTSTYLESHEETALLFOLDER;			
			else if (tagName.equals("outputScript")) return OUTPUTSCRIPTALLFOLDER;
			else if (tagName.equals("ajax")) return AJAXALLFOLDER;
			else if (tagName.equals("event")) return EVENTALLFOLDER;
			else if (tagName.equals("selectItem") ||
					 tagName.equals("selectItems")) return SELECTITEMALLFOLDER;
			
			// Reached for any non-null tag with no branch above, for example "outputFormat" or
			// "validateLength", which then get the generic RiAllPage.
			return JSFALLFOLDER;
		}
		else return null;
	}
}
