/*
 * A preview variant of the temp file generator that writes only the sample page's HTML files. Its
 * decorator chain applies the edited style through CssApplierForPreview instead of writing style
 * sheet copies. When the default sample is in use and its temp file is still valid, writeTempFiles
 * first tries to patch that existing temp file in place. This is done with a second, two-step
 * decorator chain that is built lazily. If that attempt returns false, every collected model is
 * rewritten through the normal chain. saveTempFile writes the patched copy and falls back to other
 * encodings when the normal save fails.
 */
package com.ibm.etools.webedit.css.edit.preview;

import com.ibm.encoding.resource.CodedStreamCreator;
import com.ibm.encoding.resource.EncodingRule;
import com.ibm.encoding.resource.exceptions.MalformedOutputExceptionWithDetail;
import com.ibm.etools.webedit.core.preview.TempFilePathGenerator;
import com.ibm.etools.webedit.core.preview.decorator.BaseDecorator;
import com.ibm.etools.webedit.core.preview.decorator.DocLevelMarkupDecorator;
import com.ibm.etools.webedit.core.preview.decorator.FrameLinksConverter;
import com.ibm.etools.webedit.core.preview.decorator.ITempFileDecorator;
import com.ibm.etools.webedit.core.preview.decorator.VCTDecorator;
import com.ibm.etools.webedit.css.edit.preview.decorators.CssApplierForPreview;
import com.ibm.etools.webedit.css.edit.preview.decorators.DynamicSampleGenerator;
import com.ibm.etools.webedit.css.edit.preview.decorators.FileLinksConverterForCssDesigner;
import com.ibm.etools.webedit.css.edit.preview.decorators.RestoreSampleToOriginalCondition;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.document.DocumentReader;
import com.ibm.sse.model.text.IStructuredDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class TempFileGeneratorForPreview extends TempFileGenerator {

    /**
     * Built on first use in modifyDefaultSampleFile and never rebuilt afterwards, unlike the main
     * chain.
     */
    private ITempFileDecorator[] restoreDecorators;

    public TempFileGeneratorForPreview(String clientName) {
        super(clientName);
    }

    /**
     * The chain has seven steps and no style sheet link converters, because no style sheet copies
     * are written here. CssApplierForPreview captures the model returned by getModel at build
     * time.
     */
    protected ITempFileDecorator[] initializeDecorators() {
        ITempFileDecorator decorators[] = new ITempFileDecorator[7];
        int index = 0;

        decorators[index++] = new VCTDecorator(clientName, null);
        decorators[index++] = new DocLevelMarkupDecorator();
        decorators[index++] = new FrameLinksConverter(getPathGenerator(), htmlCollector);
        decorators[index++] = new FileLinksConverterForCssDesigner(this);
        decorators[index++] = new CssApplierForPreview(getModel(), (ICssTempFileGenerator) this);
        decorators[index++] = new BaseDecorator();
        // the dynamic sample generator runs last
        decorators[index++] = new DynamicSampleGenerator(this);

        return decorators;
    }

    public IPath writeTempFile() {
        if (getModel() == null)
            return null;

        IStructuredModel[] prevHTMLFiles = htmlCollector.getModels();

        htmlCollector.reset();
        // The same release order as the parent is used: old models are released only after the new
        // set has been collected.
        htmlCollector.applyModel(getSampleModel());

        IStructuredModel[] htmlFiles = htmlCollector.getModels();

        for (int i = 0; i < prevHTMLFiles.length; i++) {
            prevHTMLFiles[i].releaseFromRead();
        }

        // Unlike the parent, this method neither collects style sheets nor clears the default
        // sample's temp file.
        IStructuredModel[] modelsToBeUpdated = htmlFiles;

        IProgressMonitor monitor = getStatusLineManager() != null ? getStatusLineManager().getProgressMonitor() : null;
        if (monitor != null) {
            int ticks = modelsToBeUpdated.length * (getDecoratorsLength() + 1) + 1;
            monitor.beginTask(UPDATING_LINKS_LABEL, ticks);
        }

        boolean result = writeTempFiles(modelsToBeUpdated, monitor);
        if (!result)
            return null;

        removeMissingFiles(htmlCollector.getMissingFiles());

        // Only the HTML models are marked valid, matching what was written.
        validTempFileManager.updateTempFileList(htmlFiles);

        if (monitor != null) {
            monitor.done();
        }

        return validTempFileManager.getValidTempFilePath(getSampleModel());
    }

    protected boolean writeTempFiles(IStructuredModel models[], IProgressMonitor monitor) {
        // The in-place patch is tried only for the default sample. If it returns false, the code
        // falls through to a full rewrite of the given models.
        if (isUseDefaultSample()) {
            if (modifyDefaultSampleFile(getDefaultSampleModel(), monitor)) {
                return true;
            }
        }

        return super.writeTempFiles(models, monitor);
    }

    private void updateRestoreDecorators() {
        restoreDecorators = initializeRestoreDecorators();
    }

    private ITempFileDecorator[] initializeRestoreDecorators() {
        ITempFileDecorator decorators[] = new ITempFileDecorator[2];
        int index = 0;
        decorators[index++] = new RestoreSampleToOriginalCondition(this);
        // the dynamic sample generator runs last
        decorators[index++] = new DynamicSampleGenerator(this);

        return decorators;
    }

    /**
     * Returns false, so that the caller does a full rewrite, when there is no manager, no valid
     * temp file, no path generator, no temp path, or the temp copy cannot be opened. Otherwise it
     * edits the already written temp copy, not the bundled sample.
     */
    private boolean modifyDefaultSampleFile(IStructuredModel model, IProgressMonitor monitor) {
        if (validTempFileManager == null)
            return false;

        if (!validTempFileManager.hasValidTempFile(model))
            return false;

        if (getPathGenerator() == null)
            return false;

        IPath defaultSamplePath = getPathGenerator().getPathFor(model);
        if (defaultSamplePath == null)
            return false;

        // Opens the temp file itself for edit; this reference must be released in the finally
        // block below.
        IStructuredModel defaultSampleModel = new ModelManagerUtil(null, null).getModelForEdit(defaultSamplePath);
        if (defaultSampleModel == null)
            return false;

        if (restoreDecorators == null)
            updateRestoreDecorators();

        if (monitor != null) {
            monitor.setCanceled(true);
            // One tick per restore decorator, one for the save and one more. With two decorators
            // that gives 1 + 2 + 1 = 4 ticks.
            int ticks = 1 + restoreDecorators.length + 1;
            monitor.beginTask(UPDATING_LINKS_LABEL, ticks);
        }
        try {
            for (int i = 0; i < restoreDecorators.length; i++) {
                // The check and the source use the default sample model, while the changes go into
                // the temp copy. Progress advances even when a step is skipped, so the tick count
                // stays fixed.
                if (restoreDecorators[i].canApply(model))
                    restoreDecorators[i].apply(model, defaultSampleModel, null);
                incProgressMonitor(monitor);
            }

            saveTempFile(defaultSampleModel, defaultSamplePath.toFile());
            incProgressMonitor(monitor);
            return true;
        } finally {
            // Releases the edit reference even if a decorator or the save throws.
            defaultSampleModel.releaseFromEdit();
        }
    }

    private void incProgressMonitor(IProgressMonitor monitor) {
        if (monitor != null)
            monitor.worked(1);
    }

    /**
     * IO and Core exceptions are logged and not rethrown, so callers learn nothing of a failed
     * write. A null model or file makes this method a no-op.
     */
    private void saveTempFile(IStructuredModel model, File file) {
        if (model == null || file == null)
            return;

        FileOutputStream fos = null;
        ByteArrayOutputStream bos = null;
        try {
            fos = new FileOutputStream(file);
            try {
                model.save(fos);
            } catch (UnsupportedEncodingException uee) {
                // fall back to writing the document in the default encoding
                CodedStreamCreator codedStreamCreator = new CodedStreamCreator();
                IStructuredDocument structuredDocument = model.getStructuredDocument();
                DocumentReader reader = new DocumentReader(structuredDocument);
                codedStreamCreator.set(model.getBaseLocation().toString(), reader);
                codedStreamCreator.setPreviousEncodingMemento(structuredDocument.getEncodingMemento());
                // Re-encodes the whole document with the default encoding rule and writes those
                // bytes to the same stream.
                bos = codedStreamCreator.getCodedByteArrayOutputStream(EncodingRule.FORCE_DEFAULT);
                byte[] bytes = bos.toByteArray();
                fos.write(bytes);
            } catch (MalformedOutputExceptionWithDetail moe) {
                // write the document anyway, ignoring characters that cannot be converted
                CodedStreamCreator codedStreamCreator = new CodedStreamCreator();
                IStructuredDocument structuredDocument = model.getStructuredDocument();
                DocumentReader reader = new DocumentReader(structuredDocument);
                codedStreamCreator.set(model.getBaseLocation().toString(), reader);
                codedStreamCreator.setPreviousEncodingMemento(structuredDocument.getEncodingMemento());
                // Re-encodes with conversion errors ignored, so characters that cannot be mapped
                // do not stop the write.
                bos = codedStreamCreator.getCodedByteArrayOutputStream(EncodingRule.IGNORE_CONVERSION_ERROR);
                byte[] bytes = bos.toByteArray();
                fos.write(bytes);
            }
            fos.close();
            // Clearing the reference after a successful close stops the finally block from closing
            // the stream a second time.
            fos = null;
        } catch (IOException e) {
            Logger.log(e);
        } catch (CoreException e) {
            Logger.log(e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
            }
        }
        return;
    }

    protected TempFilePathGenerator getRawPathGenerator() {
        return new TempFilePathGeneratorForPreview(this);
    }

}
