/*
 * Builds the temporary copies used to preview a style sheet that is being edited. The edited
 * model, a sample page and the style sheets that page reaches go through an ordered chain of
 * decorators, and the path of the sample's temp file is returned. The edited model is set with
 * setModel. The sample is either set with setSampleModel or is the default sample, which is loaded
 * lazily. Each sample model is held by a read reference, and dispose releases it. writeTempFile
 * collects the models, writes them, and then marks them valid in the ValidTempFileManager.
 */
package com.ibm.etools.webedit.css.edit.preview;

import com.ibm.etools.webedit.common.utils.DefaultStyleContainerProviderImpl;
import com.ibm.etools.webedit.common.utils.DocumentStyleHTML;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.core.preview.AbstractTempFileGenerator;
import com.ibm.etools.webedit.core.preview.TempFilePathGenerator;
import com.ibm.etools.webedit.core.preview.decorator.BaseDecorator;
import com.ibm.etools.webedit.core.preview.decorator.CssFileLinksConverter;
import com.ibm.etools.webedit.core.preview.decorator.CssLinksConverterForHTML;
import com.ibm.etools.webedit.core.preview.decorator.DocLevelMarkupDecorator;
import com.ibm.etools.webedit.core.preview.decorator.FrameLinksConverter;
import com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator;
import com.ibm.etools.webedit.core.preview.decorator.JSPEncodingDecorator;
import com.ibm.etools.webedit.core.preview.decorator.VCTDecorator;
import com.ibm.etools.webedit.css.edit.preview.decorators.CssApplier;
import com.ibm.etools.webedit.css.edit.preview.decorators.DynamicSampleGenerator;
import com.ibm.etools.webedit.css.edit.preview.decorators.FileLinksConverterForCssDesigner;
import com.ibm.etools.webedit.css.edit.util.CssHtmlModelsCollector;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sse.editor.ViewerSelectionManager;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.css.document.ICSSModel;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IStatusLineManager;

public class TempFileGenerator extends AbstractTempFileGenerator implements ICssTempFileGenerator {

    /**
     * Used only to get a progress monitor during writeTempFile; it may be null, and then no
     * progress is reported.
     */
    private IStatusLineManager statusLineManager;
    private IStructuredModel editingModel;
    /**
     * Holds this object's own read reference, taken in setSampleModel; null means the default
     * sample is in use.
     */
    private IStructuredModel sampleModel;
    /**
     * Loaded once by getDefaultSampleModel and released only in dispose.
     */
    private IStructuredModel defaultSampleModel;
    private ViewerSelectionManager vsm;
    protected String clientName;
    private StyleContainerProvider provider;

    public TempFileGenerator(String clientName) {
        super();
        // Replaces the inherited temp-file manager with one built from this generator's own path
        // generator.
        validTempFileManager = new ValidTempFileManager(getPathGenerator());
        this.clientName = clientName;
    }

    private TempFileGenerator() {
    }

    public void dispose() {
        // Passing null to setSampleModel releases the read reference on a chosen sample. The
        // default sample is released separately below, because it is never stored in sampleModel.
        setModel(null);
        setSampleModel(null);

        if (defaultSampleModel != null) {
            defaultSampleModel.releaseFromRead();
            defaultSampleModel = null;
        }

        super.dispose();
    }

    public IStructuredModel getModel() {
        return editingModel;
    }

    protected TempFilePathGenerator getRawPathGenerator() {
        return new TempFilePathGeneratorForCss(this);
    }

    /**
     * Returns null when the bundled sample cannot be found. Otherwise the first successful load is
     * cached, so every later call returns the same read reference.
     */
    protected IStructuredModel getDefaultSampleModel() {
        if (defaultSampleModel != null)
            return defaultSampleModel;

        IPath defaultSamplePath = TempFilePathGeneratorForCss.getDefaultSamplePath();
        if (defaultSamplePath == null)
            return null;

        defaultSampleModel = new ModelManagerUtil(null, null).getModelForRead(defaultSamplePath);

        return defaultSampleModel;
    }

    public IStructuredModel getSampleModel() {
        if (this.sampleModel == null) {
            return getDefaultSampleModel();
        } else {
            return sampleModel;
        }
    }

    protected IStatusLineManager getStatusLineManager() {
        return this.statusLineManager;
    }

    public ViewerSelectionManager getViewerSelectionManager() {
        return this.vsm;
    }

    /**
     * The array order is the order in which decorators run, and its size matches the ten entries
     * exactly. CssApplier captures editingModel when it is built, which is why setModel rebuilds
     * the chain.
     */
    protected ITempFileDecorator[] initializeDecorators() {
        ITempFileDecorator decorators[] = new ITempFileDecorator[10];
        int index = 0;

        decorators[index++] = new VCTDecorator(clientName, null);
        decorators[index++] = new DocLevelMarkupDecorator();
        decorators[index++] = new CssFileLinksConverter(getPathGenerator());
        decorators[index++] = new CssLinksConverterForHTML(getPathGenerator(), this);
        decorators[index++] = new FrameLinksConverter(getPathGenerator(), htmlCollector);
        decorators[index++] = new FileLinksConverterForCssDesigner(this);
        decorators[index++] = new CssApplier(getPathGenerator(), editingModel, (ICssTempFileGenerator) this);
        decorators[index++] = new BaseDecorator();
        decorators[index++] = new JSPEncodingDecorator();
        // the dynamic sample generator runs last
        decorators[index++] = new DynamicSampleGenerator(this);

        return decorators;
    }

    public void invalidateDefaultSample() {
        // Reads the cached field rather than calling getDefaultSampleModel, so this never loads
        // the default sample.
        validTempFileManager.clearTempFile(defaultSampleModel);
    }

    public boolean isNeedToUpdateDefaultSample() {
        // True only when no sample is chosen and the edited model has no valid temp file, meaning
        // the style sheet changed since the last write.
        return (sampleModel == null) && !validTempFileManager.hasValidTempFile(getModel());
    }

    public boolean isUseDefaultSample() {
        return sampleModel == null;
    }

    public void setModel(IStructuredModel model) {

        this.editingModel = model;
        updateDecorators();
    }

    public void setSampleModel(IStructuredModel sample) {

        // Returning on the same reference keeps the held read reference from being released and
        // then taken again.
        if (sample == sampleModel)
            return;

        if (sampleModel != null) {
            sampleModel.releaseFromRead();
        }
        sampleModel = sample;
        if (sampleModel != null) {
            // Takes a separate read reference by id, so the caller keeps ownership of the
            // reference it passed in.
            sampleModel = sampleModel.getModelManager().getExistingModelForRead(sampleModel.getId());
        }
    }

    public void setStatusLineManager(IStatusLineManager statusLineManager) {
        this.statusLineManager = statusLineManager;
    }

    public void setViewerSelectionManager(ViewerSelectionManager manager) {
        this.vsm = manager;
    }

    /**
     * Writes all files that are affected by the changes in edited model into temp files
     * and returns a file path for a sample file.
     */
    public IPath writeTempFile() {
        if (getModel() == null)
            return null;

        // The old set is captured before the reset and released only after the new set is
        // collected. A model present in both sets therefore keeps a read reference throughout.
        IStructuredModel[] prevHTMLFiles = htmlCollector.getModels();
        htmlCollector.reset();

        htmlCollector.applyModel(getSampleModel());
        IStructuredModel[] htmlFiles = htmlCollector.getModels();

        for (int i = 0; i < prevHTMLFiles.length; i++) {
            prevHTMLFiles[i].releaseFromRead();
        }

        CssHtmlModelsCollector cssCollector = new CssHtmlModelsCollector();
        // The edited model must be a CSS model. The style sheets it reaches are collected first,
        // then the ones reached from each HTML file's style container.
        cssCollector.apply((ICSSModel) getModel());

        for (int i = 0; i < htmlFiles.length; i++) {
            cssCollector.apply(getStyleContainer((XMLModel) htmlFiles[i]));
        }

        ICSSModel[] cssFiles = cssCollector.getModels();

        // Style sheets come first, then HTML files, in one array that is written, and later marked
        // valid, as a unit.
        IStructuredModel[] modelsToBeUpdated = new IStructuredModel[cssFiles.length + htmlFiles.length];
        System.arraycopy(cssFiles, 0, modelsToBeUpdated, 0, cssFiles.length);
        System.arraycopy(htmlFiles, 0, modelsToBeUpdated, cssFiles.length, htmlFiles.length);

        if (isNeedToUpdateDefaultSample())
            validTempFileManager.clearTempFile(defaultSampleModel);

        IProgressMonitor monitor = statusLineManager != null ? statusLineManager.getProgressMonitor() : null;
        if (monitor != null) {
            // Each model gets one tick per decorator plus one, and one more tick is added. For
            // example, 3 models with 10 decorators give 3 × 11 + 1 = 34 ticks.
            int ticks = modelsToBeUpdated.length * (getDecoratorsLength() + 1) + 1;
            monitor.beginTask(UPDATING_LINKS_LABEL, ticks);
        }

        boolean result = writeTempFiles(modelsToBeUpdated, monitor);

        // On failure the method returns null before the valid-file list is updated.
        if (!result)
            return null;

        removeMissingFiles(htmlCollector.getMissingFiles());
        removeMissingFiles(cssCollector.getMissingFiles());

        validTempFileManager.updateTempFileList(modelsToBeUpdated);

        if (monitor != null) {
            monitor.done();
        }

        return validTempFileManager.getValidTempFilePath(getSampleModel());
    }

    /**
     * Rewrites only the style sheets reachable from the edited model, with no progress monitor.
     * Because the update is partial, the entries for the HTML temp files are kept.
     */
    protected void writeCssTempFiles() {
        if (getModel() == null)
            return;

        CssHtmlModelsCollector cssCollector = new CssHtmlModelsCollector();
        cssCollector.apply((ICSSModel) getModel());

        ICSSModel[] modelsToBeUpdated = cssCollector.getModels();

        if (!writeTempFiles(modelsToBeUpdated, null))
            return;

        validTempFileManager.updatePartialTempFileList(modelsToBeUpdated);
    }

    public DocumentStyleHTML getStyleContainer(XMLModel model) {
        // A provider set with setStyleContainerProvider wins; otherwise a new default provider is
        // used for each call.
        if (provider != null)
            return provider.getStyleContainer(model);
        else
            return (DocumentStyleHTML) new DefaultStyleContainerProviderImpl().getStyleContainer(model);
    }

    public void setStyleContainerProvider(StyleContainerProvider provider) {
        this.provider = provider;
    }
}
