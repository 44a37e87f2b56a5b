package com.ibm.etools.struts.index.webtools.collection;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.xml.XMLLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.icu.util.StringTokenizer;

import java.util.Iterator;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.modelhandler.XMLModelLoader;

/**
 * Reads links out of web.xml, but only from the init-param entries of a servlet whose
 * servlet-class is the Struts ActionServlet.
 */
public class WebXmlLinkFactory extends XMLLinkFactory {

    private static final XMLModelLoader XML_LOADER = new XMLModelLoader();

    private static class ParamValue {
        private int offset;
        private java.lang.String value;

        public ParamValue(int offset, java.lang.String value) {
            this.offset = offset;
            this.value = value;
        }

        public int getOffset() {
            return offset;
        }
        public java.lang.String getValue() {
            return value;
        }
    }


    /**
     * @see XMLLinkFactory#getLinks(String, LinkTagAttribute[], String, LinkLocation)
     */
    public IGeneralLinkTag[] getLinks(String tagname, LinkTagAttribute[] attributes, String text, LinkLocation textLocation) {
        // A fresh structured document is built from the given text on each call, so region offsets
        // are relative to that text and not to the whole file.
        IStructuredDocument model = XML_LOADER.createModel().getStructuredDocument();
        model.setText(this, text);
        return getLinks(model, textLocation);
    }

    /**
     * Gets the tag name that holds the servlet class.
     * 
     * @return the servlet class tag name
     */
    protected String getClassDefinitionTag() {
        return "servlet-class"; //$NON-NLS-1$
    }

    // for servlet init-param links
    /**
     * Gets the tag name to signify that a new init parameter has started.
     * 
     * @return the name of the new init parameter.
     */
    protected String getInitParamTag() {
        return "init-param"; //$NON-NLS-1$
    }

    /**
     * Gets the name of the init parameter.
     * 
     * @return the name of the init parameter.
     */
    protected String getInitParamName() {
        return "param-name"; //$NON-NLS-1$
    }

    /**
     * Gets the value of the init parameter name.
     * 
     * @return the value of the init parameter name.
     */
    protected String getInitParamValue() {
        return "param-value"; //$NON-NLS-1$
    }

    protected String getServletTag() {
        return "servlet"; //$NON-NLS-1$
    }

    protected String getActionServletClass() {
        return "org.apache.struts.action.ActionServlet"; //$NON-NLS-1$
    }

    /**
     * Gets a collection of links found in the given XML document.
     * 
     * @param model
     */
    private IGeneralLinkTag[] getLinks(IStructuredDocument model, LinkLocation textLocation) {
        // Every helper below shares this one iterator, so each call continues from where the
        // previous one stopped; the scan is strictly forward and never goes back.
        Iterator nodes = new Iterator() {
            // create the initial array and index
            int current = 0;
            IStructuredDocumentRegion[] regions = model.getStructuredDocumentRegions();

            public boolean hasNext() {
                if (current < regions.length)
                    return true;
                else
                    return false;
            }
            public Object next() {
                Object ret = regions[current];
                current++;
                return ret;
            }
            public void remove() {
            }
        };
        // initialize the link tag array
        linkTagArray.initialize();
        // see if there any servlet nodes
        if (nodes.hasNext()) {
            // This advances the iterator past the servlet-class value; init-params that come
            // before servlet-class in the file are therefore never seen.
            if (isActionServlet(nodes)) { //found class definition
                boolean servletEndTag = false;
                while (nodes.hasNext()) {
                    IStructuredDocumentRegion node = (IStructuredDocumentRegion) nodes.next();
                    ITextRegionList regions = node.getRegions();
                    ITextRegion region = regions.get(0);
                    if (region.getType().equals("XML_CONTENT")) { //$NON-NLS-1$
                        continue; // empty content nodes aren't useful
                    } else {

                        // The scan stops at the first </servlet>, so only the first
                        // ActionServlet's parameters are collected.
                        if (isEndServletTag(node)) {
                            //end class definition
                            break;
                        } else {
                            //look for init-param tags
                            if (isEndTag(region)) {
                                // ignore the </ and the tag name
                                continue;
                            }
                            // Start tags are expected to hold at least two regions here, the '<'
                            // and the tag name.
                            region = regions.get(1);
                            String tagName = node.getText(region);
                            // look only for the <init-param> tag
                            if (!servletEndTag && isInitParam(tagName)) {
                                // The column start of the text location is used as the base
                                // offset, so link offsets are given relative to that value.
                                handleInitParam(nodes, model, textLocation.getColumnStart());
                            } else
                                continue;
                        }
                    }
                }
            }
        }
        return linkTagArray.getLinkArray();
    }

    private boolean isEndTag(ITextRegion region) {
        return region.getType().equals("XML_END_TAG_OPEN"); //$NON-NLS-1$
    }

    private boolean isEndServletTag(IStructuredDocumentRegion node) {
        ITextRegionList regions = node.getRegions();
        ITextRegion region = regions.get(0);
        if (isEndTag(region)) {
            // if it's '</' , look for 'servlet' word
            region = regions.get(1);
            return node.getText(region).equals(getServletTag());
        } else
            return false;
    }

    private boolean isInitParam(String tagName) {
        return tagName.equals(getInitParamTag());
    }


    private boolean isActionServlet(Iterator nodes) {
        while (nodes.hasNext()) {
            IStructuredDocumentRegion node = (IStructuredDocumentRegion) nodes.next();
            ITextRegionList regions = node.getRegions();
            ITextRegion region = regions.get(0);
            // Regions with fewer than two parts cannot hold a tag name and are skipped.
            if (regions.size() < 2) {
                continue;
            } else {
                // the first region may be </ or <, hence the two check
                if (isEndTag(region)) {
                    // find the servlet-class tag, only for <> not </>
                    continue;
                }
                if (region.getType().equals("XML_CONTENT")) { //$NON-NLS-1$
                    continue; // empty content nodes aren't useful
                }
                region = regions.get(1);
                if (!node.getText(region).equals(getClassDefinitionTag())) {
                    continue;
                } else {
                    // found the servlet-class tag, now find value
                    node = (IStructuredDocumentRegion) nodes.next();
                    regions = node.getRegions();
                    region = regions.get(0);
                    // make sure it's content (skip syntax regions)
                    if (region.getType().equals("XML_CONTENT")) { //$NON-NLS-1$
                        boolean ret = false;
                        String value = node.getText(region);
                        // The value is trimmed, so whitespace around the class name does not
                        // prevent a match.
                        if (value != null && value.trim().equals(getActionServletClass()))
                            ret = true;
                        return ret;
                    }
                }
            }
        }
        return false;
    }

    protected void handleInitParam(Iterator nodes, IStructuredDocument model, int offset) {
        String paramName = getParamName(nodes);
        if (paramName != null) {
            ParamValue paramValue = getParamValue(nodes);
            if (paramValue != null) {
                // The order of these checks matters: "config/..." has to be tested before the more
                // general "config" prefix.
                if (paramName.equals("application")) {//$NON-NLS-1$
                    // do convenience mapping for application specially
                    addLink(new ResourceBundleLink(paramName, null, paramValue.getValue()), paramValue, paramName, model, offset);
                } else if (paramName.startsWith("config/")) {//$NON-NLS-1$
                    String path = paramValue.getValue().trim();
                    addLink(new Link(paramName, null, path, false), paramValue, paramName, model, offset);
                } else if (paramName.startsWith("config")) {//$NON-NLS-1$
                    // a "config" value may be a comma-delimited
                    // list; each entry gets its own link
                    StringTokenizer tokenizer = new StringTokenizer(paramValue.getValue(), ","); //$NON-NLS-1$
                    while (tokenizer.hasMoreTokens()) {
                        // pull out next file name
                        String path = tokenizer.nextToken().trim();
                        addLink(new Link(paramName, null, path, false), paramValue, paramName, model, offset);
                    }
                } else if ((paramName.equals("factory")//$NON-NLS-1$
                    || paramName.equals("formBean")//$NON-NLS-1$
                    || paramName.equals("forward")//$NON-NLS-1$
                    || paramName.equals("mapping")//$NON-NLS-1$
                    || paramName.equals("multiPartClass")//$NON-NLS-1$
                ) && paramValue != null && !(paramName.equals("multiPartClass") && paramValue.getValue().equals("none"))) {//$NON-NLS-2$ //$NON-NLS-1$
                // only create a link if this option is a class link
                    addLink(new Link(paramName, null, paramValue.getValue(), false), paramValue, paramName, model, offset);
                }
            }
        }
        // Consumes one more region after the parameter, usually the </param-value> tag, so that
        // the caller's loop resumes after it.
        nodes.next();
    }

    /**
     * Adds a link to the LinkTagArray
     * 
     * @param link
     * @param paramValue
     * @param paramName
     * @param model
     * @param offset
     */
    private void addLink(Link link, ParamValue paramValue, String paramName, IStructuredDocument model, int offset) {
        // For example, a value at offset 12 with base 4 and length 5 gives start 16 and end 20;
        // the end is inclusive.
        int startLocation = paramValue.getOffset() + offset;
        int endLocation = startLocation + paramValue.getValue().length() - 1;
        int lineOffset = 0;
        lineOffset = model.getLineOfOffset(startLocation);
        LinkLocation location = new LinkLocation(lineOffset, startLocation, endLocation);
        link.setLocation(location);
        setAttributes(paramName, paramValue.getValue(), link);
        linkTagArray.addLink(link);

    }

    private String getParamName(Iterator nodes) {
        while (nodes.hasNext()) {
            IStructuredDocumentRegion node = (IStructuredDocumentRegion) nodes.next();
            ITextRegionList regions = node.getRegions();
            ITextRegion region = regions.get(0);
            if (isEndTag(region)) {
                // ignore the </ and the tag name
                continue;
            }
            if (region.getType().equals("XML_CONTENT")) { //$NON-NLS-1$
                continue; // empty content nodes aren't useful
            }
            region = regions.get(1);
            if (node.getText(region).equals(getInitParamName())) {
                // found the param-name tag, now find name
                node = (IStructuredDocumentRegion) nodes.next();
                regions = node.getRegions();
                region = regions.get(0);
                // make sure it's content (skip syntax regions)
                if (!region.getType().equals("XML_CONTENT")) { //$NON-NLS-1$
                    // When <param-name> is directly followed by markup and not by text, the
                    // parameter has no name and null is returned.
                    return null;
                }
                String ret = node.getText(region);
                return ret;
            }
        }
        return null;
    }

    private ParamValue getParamValue(Iterator nodes) {
        while (nodes.hasNext()) {
            IStructuredDocumentRegion node = (IStructuredDocumentRegion) nodes.next();
            ITextRegionList regions = node.getRegions();
            ITextRegion region = regions.get(0);
            if (isEndTag(region)) {
                // ignore the </ and the tag name
                continue;
            }
            if (region.getType().equals("XML_CONTENT")) { //$NON-NLS-1$
                continue; // empty content nodes aren't useful
            }
            region = regions.get(1);
            if (node.getText(region).equals(getInitParamValue())) {
                // found the param-value tag, now find value
                node = (IStructuredDocumentRegion) nodes.next();
                regions = node.getRegions();
                region = regions.get(0);
                // make sure it's content (skip syntax regions)
                if (!region.getType().equals("XML_CONTENT")) { //$NON-NLS-1$
                    return null;
                }
                // The offset of the content region is recorded so that the link can be placed on
                // the value text itself.
                ParamValue ret = new ParamValue(node.getStartOffset(region), node.getText(region));
                return ret;
            }
        }
        return null;
    }

    /**
     * Sets the link's flags according to the parameter name; class-name parameters are resolved as
     * classes and config files as paths relative to the web application.
     */
    protected void setAttributes(String tagName, String attributeName, Link link) {
        if (tagName.equals("application")) {//$NON-NLS-1$
            link.setClassLink(true);
            link.setFullpath2WebApp(false);
            link.setIgnoreHTMLBaseHref(false);
            link.setRelative2WebApp(false);
            link.setServletMapping(false);
            link.setUseServerContextRootSensitive(false);
            link.setCodebaseRelative(false);
        } else if (tagName.equals("factory") ||//$NON-NLS-1$
            tagName.equals("formBean") ||//$NON-NLS-1$
            tagName.equals("forward") ||//$NON-NLS-1$
            tagName.equals("mapping") || //$NON-NLS-1$
            (tagName.equals("multiPartClass") && !link.getRawLink().equals("none"))) {//$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-1$
            link.setClassLink(true);
            link.setFullpath2WebApp(false);
            link.setIgnoreHTMLBaseHref(true);
            link.setRelative2WebApp(false);
            link.setServletMapping(false);
            link.setUseServerContextRootSensitive(false);
            link.setCodebaseRelative(false);

        } else if (tagName.startsWith("config")) {//$NON-NLS-1$
            link.setClassLink(false);
            link.setFullpath2WebApp(false);
            link.setIgnoreHTMLBaseHref(true);
            link.setRelative2WebApp(true);
            link.setServletMapping(false);
            link.setUseServerContextRootSensitive(false);
            link.setCodebaseRelative(false);
        }
        // Applied to every link, including ones whose name matched none of the branches above.
        link.setAllowExternalValidation(false);
        link.setWEBINFTargetAllowed(true);
    }
}
