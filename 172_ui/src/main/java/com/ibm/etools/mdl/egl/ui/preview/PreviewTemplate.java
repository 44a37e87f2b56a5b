/*
 * Renders a delayed HTML preview of a template filled with content from a chosen source page, and
 * picks default content for the template's regions. setTemplateProxy and initContentAreaInfo must
 * run first: they build the data table of region names and items. changeSourceFile then finds the
 * source root, and setDefaultRegionSelect maps the first head region and the first body region to
 * matching source nodes. Each region change goes through updateContentMap and
 * updateMappingPreview. updateMappingPreview kills any pending preview task and schedules a new
 * one on the display timer, so a burst of changes renders only the last one. createControls must
 * run before any preview work because the preview control is used directly.
 */
package com.ibm.etools.mdl.egl.ui.preview;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;
import com.ibm.etools.webpage.template.wizards.selectregions.ISelectRegionsConstant;
import com.ibm.etools.webpage.template.wizards.selectregions.SelectRegionItem;
import com.ibm.etools.webpage.template.wizards.selecttpl.TemplateModelProxy;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class PreviewTemplate implements
    ISelectRegionsConstant
{
    /**
     * Delay in milliseconds before a scheduled render runs; a newer request within this window
     * kills the older task before it fires.
     */
    private final int DELAY_MSEC = 1000;

    private HTMLPreviewControl preview;

    /**
     * Pending preview tasks, kept so the next request can kill them; each is null when none is
     * pending.
     */
    private MyUpdatePreview updateRunnable;

    private MySourcePreview sourceRunnable;

    private TemplateModelProxy templateModelProxy;

    private final String pageDirectiveTagName = "jsp:directive.page";

    private final String tagLibNodeName = "jsp:directive.taglib";

    private Node selectedSourceRoot;

    private Image image;

    /**
     * Rows of {region name, SelectRegionItem}, ordered by the proxy's key turn; null until
     * initContentAreaInfo runs, and setDefaultRegionSelect does nothing while it is null.
     */
    private Object[][] data;

    /**
     * Region name to the node list chosen by default selection; a value may be null, meaning the
     * region was cleared. initContentAreaInfo replays these entries on a non-rebuild load.
     */
    private HashMap selectedRegionsCache = new HashMap(0);

    /**
     * Region name to Boolean: true when the region's content was cleared, false when it was mapped
     * to a source node; getCheckState reads a missing or non-Boolean value as false.
     */
    private HashMap checkSelectionMap = new HashMap(0);

    private XMLModel selectedSourceFileModel = null;
    
    public PreviewTemplate()
    {
        super();
        
        image = null;
        data = null;
        templateModelProxy = null;
    }

    public void createControls(Composite parent) {
        Composite panel = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        panel.setLayout(layout);
        GridData gdata = new GridData(GridData.FILL_BOTH);
        panel.setLayoutData(gdata);

        createPreviewArea(panel);
    }

    /**
     * @param parent
     */
    private void createPreviewArea(Composite parent)
    {
        Composite panel = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        panel.setLayout(layout);
        GridData gdata = new GridData(GridData.FILL_BOTH);
        panel.setLayoutData(gdata);

        Composite comp = panel;

        preview = new HTMLPreviewControl(comp, SWT.BORDER);

        // The preview is centred with a fixed 700 by 700 size hint inside a panel that fills its
        // parent.
        GridData previewData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
        previewData.widthHint = 700;
        previewData.heightHint = 700;
        preview.setLayoutData(previewData);
        preview.setName(CONTENT_MAPPING_RESULT_PREVIEW_NAME);
        preview.setShortCut(CONTENT_MAPPING_RESULT_PREVIEW_SHORTCUT);
    }

    /**
     * @param model
     */
    public void displaySourceModel(XMLModel model)
    {
        // Killing the older task means only the latest model is rendered once the delay expires.
        if (this.sourceRunnable != null)
        {
            this.sourceRunnable.kill();
            this.sourceRunnable = null;
        }
        this.sourceRunnable = new MySourcePreview(DELAY_MSEC);
        sourceRunnable.init(model, preview);
    }

    private class MySourcePreview implements
        Runnable
    {
        private HTMLPreviewControl previewWid;

        private int delayMSec = 0;

        private boolean killFrag;
        
        private XMLModel model;

        public MySourcePreview(int delay)
        {
            this.delayMSec = delay;
        }

        public void kill()
        {
            killFrag = true;
        }

        public void init(XMLModel model, HTMLPreviewControl w)
        {
            this.model = model;
            this.previewWid = w;

            // Display.getCurrent returns null off the UI thread, so in that case the task is never
            // scheduled and nothing renders.
            Display display = Display.getCurrent();
            if (display != null && !display.isDisposed())
            {
                display.timerExec(delayMSec, this);
            }
        }

        public void run()
        {
            // The flag is checked only when the timer fires, so a render already in progress still
            // completes.
            if (killFrag)
                return;

            Display display = Display.getCurrent();
            if (display != null && !display.isDisposed())
            {
                BusyIndicator.showWhile(display, new Runnable()
                {
                    public void run()
                    {
                        doUpdateSourceFile(model);
                    }
                });
            }
        }

        protected void doUpdateSourceFile(XMLModel model)
        {

        		previewWid.setModel(model);

        		// No snapshot is taken when the control reports no size or no image data; the
        		// previous image stays in the field.
        		if (previewWid.getSize() == null)
        			return;
        		ImageData imgData = previewWid.getImageData();
        		if (imgData == null)
        			return;

        		image = new Image(previewWid.getDisplay(), imgData);

        }
    }
    
    /**
     * @param model
     */
    public void changeSourceFile(XMLModel model)
    {
    		
    		// Without a proxy the call returns before recording the model, so
    		// getSelectedSourceFileModel keeps its old value.
    		if (templateModelProxy == null) {
    			return;
    		}
    		
    		// The result is ignored; the call fills any null item slot in data with a new
    		// SelectRegionItem.
    		pageStatusValidator();
    		selectedSourceFileModel = model;
    		
        if (selectedSourceFileModel == null)
        {
        		this.selectedSourceRoot = null;
            return;
        }
        templateModelProxy.setCopyModel(selectedSourceFileModel);

        Document doc = selectedSourceFileModel.getDocument();
        if (doc == null)
        		return;
        
				// For a fragment the Document itself is the match root; for a full page it is the
				// document element.
				if (EditQueryUtil.getEditQuery(doc).isFragment(doc)) {
					// the Document node is the selected node;
					this.selectedSourceRoot = doc;
				}
				else {
					// the document element is the selected node;
					this.selectedSourceRoot = doc.getDocumentElement();
				}

        // set up the default region selection
        setDefaultRegionSelect();
    }

    private boolean getCheckState(String regionName) {
        Object result = checkSelectionMap.get(regionName);
        if (result == null)
            return false;
        else if (result instanceof Boolean)
            return ((Boolean) result).booleanValue();
        else
            return false;
    }

    /**
     * return true unless a region in the tab page is in the error state,
     * otherwise return false;
     * 
     * @return
     */
    private boolean pageStatusValidator()
    {
        // With no data the page counts as invalid, so updateMappingPreview clears the preview
        // until initContentAreaInfo has run.
        if (data == null)
        {
            return false;
        }

        int maxState = 0;

        // Tracks the highest item state and stops at the first state 3. For example, states 0, 2,
        // 1 give maxState 2 and return true; states 0, 3 return false.
        for (int i = 0; i < data.length; i++)
        {
            if (data != null)
            {
                SelectRegionItem item = (SelectRegionItem) data[i][1];
                if (item == null)
                {
                		item = new SelectRegionItem((String) data[i][0]);
                		data[i][1] = item;
                }

                int state = item.getState();

                // state 3 is the error state
                if (state == 3)
                {
                    maxState = state;
                    break;
                }
                else if (state > maxState)
                {
                    maxState = state;
                }
            }
        }
        if (maxState != 3)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * @param proxy
     */
    public void setTemplateProxy(TemplateModelProxy proxy)
    {
        templateModelProxy = proxy;
    }

    /**
     * Init the content area info
     * 
     * The checked info is also set here.
     *  
     */
    public void initContentAreaInfo(boolean onRebuild)
    {
        if (templateModelProxy == null)
            return;

        // getKeyTurn must give each key a distinct index from 0 to size-1; otherwise the array
        // write goes out of range or a slot keeps a null region name.
        Set keys = templateModelProxy.getContentAreaInfoKeys();
        // reset the check info
        Map oldCheckedMap = new HashMap(checkSelectionMap);
        checkSelectionMap.clear();

        String[] regionName = new String[keys.size()];

        Iterator it = keys.iterator();

        while (it.hasNext())
        {
            String key = it.next().toString();
            regionName[templateModelProxy.getKeyTurn(key)] = key;
            if (oldCheckedMap.get(key) != null) {
                checkSelectionMap.put(key, oldCheckedMap.get(key));
            } else {
                checkSelectionMap.put(key, new Boolean(true));
            }
        }

        // data is rebuilt with fresh SelectRegionItems on each call, so item states from earlier
        // calls are dropped.
        data = new Object[keys.size()][2];
        for (int i = 0; i < regionName.length; i++)
        {
            data[i][0] = regionName[i];
            SelectRegionItem item = new SelectRegionItem(regionName[i]);
            data[i][1] = item;

            //if the page load, try to check if it contains a setting
            if (!onRebuild && selectedRegionsCache != null
                && selectedRegionsCache.containsKey(regionName[i]))
            {
                List nList = (List) selectedRegionsCache.get(regionName[i]);
                this.updateContentMap(regionName[i], nList);

                this.updateMappingPreview(regionName[i]);
            }

        }

    }

    /**
     * Walks the regions in data order. A region whose parent lies under a head correspondent takes
     * the source head node if no head region has been matched yet. A region under a render root
     * likewise takes the source render root. Every other region is cleared. Example: regions A
     * (head), B (body), C (body) give A the head node, B the render root, and C no content.
     */
    private void setDefaultRegionSelect()
    {
        if (this.templateModelProxy == null || data == null)
            return;

        // only the first head region and the first body region get preselected
        boolean hasHead = true, hasBody = true;
               
        for (int i = 0; i < data.length; i++)
        {
        		String regionName = (String) data[i][0];
            // The region name is looked up in the proxy's template model, and the search starts
            // from its DOM node's parent.
            Node region = TemplateModelUtil.findGetNodeOf(
            		templateModelProxy.getTemplateModel(), regionName).getRefNode().getDomNode();
            region = region.getParentNode();

            EditModelQuery q = EditQueryUtil.getEditQuery(region);
            boolean hasHeadAncestor = getAncestorHead(q, region) != null;
            boolean hasBodyAncestor = getAncestorBody(q, region) != null;

            Node matchNode = null;
            boolean found = false;
            
            // selectedSourceRoot must already be set by changeSourceFile, since the query and both
            // match calls use it.
            EditModelQuery q2 = EditQueryUtil.getEditQuery(this.selectedSourceRoot);
            
            // Head is tested first, so a region under both a head correspondent and a render root
            // is treated as a head region.
            if (hasHeadAncestor && hasHead)
            {
            		found = true;
                matchNode = q2.getHeadCorrespondentNode(
                		this.selectedSourceRoot, false);
            }
            else if (hasBodyAncestor  && hasBody)
            {
            		found = true;
            		matchNode = q2.getRenderRootNode(
                			this.selectedSourceRoot, false);            		
            }
            if (found)
            {
            		// this is to let the matchNode be NULL situation to be default;
                if (matchNode == null)
                {                		
                		//marks it as checked, and clean its content
                		checkSelectionMap.put(regionName, new Boolean(true));
                		// With no matching source node the region is checked and emptied like an
                		// unmatched one, but the head or body slot is still used up below, so no
                		// later region gets that default.
                		updateContentMap(regionName, null);
                		updateMappingPreview(regionName);
                		selectedRegionsCache.put(regionName, null);
                }
                else if (matchNode != null) {
                		checkSelectionMap.put(regionName, new Boolean(false));                    
                    // The matched node is wrapped as a one-element list, which is both sent to the
                    // proxy and cached for replay.
                    List nList = Arrays.asList(new Object[] { matchNode });
                    
                    updateContentMap(regionName, nList);
                    updateMappingPreview(regionName);
                    selectedRegionsCache.put(regionName, nList);
                }
                //now that we "used" this region, lets make sure the next
                // region that matches
                //this info, will be set to the default.
                if (hasHeadAncestor) hasHead = false;
                else if (hasBodyAncestor) hasBody = false;
            } else {
            		//marks it as checked, and clean its content
        				checkSelectionMap.put(regionName, new Boolean(true));
        				// Regions outside head and body, or beyond the first of each kind, are
        				// checked and emptied.
        				updateContentMap(regionName, null);
        				updateMappingPreview(regionName);
        				selectedRegionsCache.put(regionName,null);
            }
        }
    }

    /**
     * Query into an EditModel to see if any ancestors are the Head
     * 
     * @param q
     * @param n
     * @return
     */
    private Node getAncestorHead(EditModelQuery q, Node n)
    {
        // Recurses through parents and returns the nearest node, including n itself, that the
        // query marks as a head correspondent; it returns null once it passes the root.
        if (n == null)
        {
            return null;
        }
        else if (q.isHeadCorrespondent(n))
        {
            return n;
        }
        else
        {
            return getAncestorHead(q, n.getParentNode());
        }

    }

    /**
     * Query into an EditModel to see if any ancestors are the Body
     * 
     * @param q
     * @param n
     * @return
     */
    private Node getAncestorBody(EditModelQuery q, Node n)
    {
        // Same upward walk as getAncestorHead, but stops at the nearest render root.
        if (n == null)
        {
            return null;
        }
        else if (q.isRenderRoot(n))
        {
            return n;
        }
        else
        {
            return getAncestorBody(q, n.getParentNode());
        }

    }

    protected void updateContentMap(String regionName, List content)
    {
    		// Without a proxy this does nothing; a null content list clears the region's content.
    		if (this.templateModelProxy == null) return;
    		
        templateModelProxy.updateContentAreaInfo(regionName, content);
    }

    private void updateMappingPreview(String regionName)
    {
        // The pending task is killed even when no new one is scheduled, for example when there is
        // no proxy or the page is invalid.
        if (this.updateRunnable != null)
        {
            this.updateRunnable.kill();
            this.updateRunnable = null;
        }
        
        if (templateModelProxy == null) {
        		return;
        }
        
        if (regionName != null) {

            // Reads back the content just stored for the region and passes it to
            // updateCanMappingInfo before validation.
            List regions = templateModelProxy.getContentAreaInfo(regionName);
            
            templateModelProxy.updateCanMappingInfo(regions,
                regionName);
            
            // When any region is in error state 3, the preview is cleared immediately instead of
            // rendering.
            if (!pageStatusValidator())
            {
                if (!this.preview.isDisposed())
                    this.preview.setModel(null);
                return;
            }

            this.updateRunnable = new MyUpdatePreview(DELAY_MSEC);
            this.updateRunnable.init(templateModelProxy, preview);
        } else {
            // A null region name clears the preview and schedules nothing.
            if (!this.preview.isDisposed())
                this.preview.setModel(null);
        }
    }

    /**
     * Same delayed, killable scheduling as MySourcePreview, but it renders the proxy's preview
     * model instead of a source model.
     */
    private class MyUpdatePreview implements
        Runnable
    {
        private HTMLPreviewControl previewWid;

        private int delayMSec = 0;

        private boolean killFrag;

        private TemplateModelProxy tplModelProxy;

        public MyUpdatePreview(int delay)
        {
            this.delayMSec = delay;
        }

        public void kill()
        {
            killFrag = true;
        }

        public void init(TemplateModelProxy tplModelProxy,
            HTMLPreviewControl w)
        {
            this.tplModelProxy = tplModelProxy;
            this.previewWid = w;

            Display display = Display.getCurrent();
            if (display != null && !display.isDisposed())
            {
                display.timerExec(delayMSec, this);
            }
        }

        public void run()
        {
            if (killFrag)
                return;

            Display display = Display.getCurrent();
            if (display != null && !display.isDisposed())
            {
                BusyIndicator.showWhile(display, new Runnable()
                {
                    public void run()
                    {
                        doUpdate();
                    }
                });
            }
        }

        protected void doUpdate()
        {
            // The preview model is rebuilt first, so getModelForPreview returns content that
            // reflects the latest region mapping.
            this.tplModelProxy.updatePreviewModel();
            previewWid.setModel(this.tplModelProxy.getModelForPreview());

            if (previewWid.getSize() == null)
                return;
            ImageData imgData = previewWid.getImageData();
            if (imgData == null)
                return;

            image = new Image(previewWid.getDisplay(), imgData);
        }
    }

    /**
	 * @return
	 */
	public XMLModel getSelectedSourceFileModel() {
		// Returns the model last passed to changeSourceFile while a proxy was set; it is null
		// before that, or after a null model was passed.
		return selectedSourceFileModel;
	}
}
