package com.ibm.etools.iseries.dds.tui.recordsequences;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationFactory;
import com.ibm.etools.iseries.dds.dom.annotation.IndicatorSet;
import com.ibm.etools.iseries.dds.dom.annotation.RecordGroup;
import com.ibm.etools.iseries.dds.dom.annotation.UserExtension;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.notify.Adapter;

/**
 * Keeps one record sequences model for a DDS model and stores it as XML in a single user extension
 * annotation with id "RS" on the file level. Every annotation lookup and the adapter match that
 * same id.
 */
public class RecordSequences implements IRecordSequencesConstants
{
    public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009.";

    protected DdsModel                _ddsModel                 = null;

    protected IModelActionListener    _modelActionListener      = null;

    /**
     * Listens for DDS model changes and keeps the record sequences model in
     * sync with them.
     */
    protected RecordSequencesAdapter  _recordSequencesAdapter   = null;

    protected RecordSequencesModel    _recordSequencesModel     = null;

    /**
     * Register the Record Sequences special comment formatter with the DDS
     * parser.
     */
    static {
        // Runs once, when the class loads, so that "RS" special comments parse through this
        // formatter before any instance reads the annotation.
        // Mend: the built DOM (019_dds) has no per-id special comment formatter registry; its
        // SpecialCommentImpl formats every id itself.
        // DomFactory.eINSTANCE.addSpecialCommentFormatter(
        //    "RS", new RecordSequencesCommentFormatter());
    }

    /**
     * Constructor
     *
     * @param ddsModel
     * @param modelActionListener
     */
    public RecordSequences(DdsModel ddsModel,
        IModelActionListener modelActionListener)
    {
        _ddsModel = ddsModel;
        _modelActionListener = modelActionListener;
        _recordSequencesAdapter = new RecordSequencesAdapter( this );

        // loads or creates a models based on contents of DdsModel

        String strXml = getDdsModelRecordSequencesAnnotationString();
        // A blank or whitespace-only annotation counts as absent, so the model is then rebuilt
        // from the DDS groups and indicator sets instead.
        if (strXml != null && strXml.trim().length() > 0)
        {
            _recordSequencesModel = RecordSequencesXml.convertToModel(
                strXml, ddsModel);
            // Unparsable XML gives an empty model rather than a null one. Every other method here
            // reads _recordSequencesModel without a null check.
            if (_recordSequencesModel == null)
                _recordSequencesModel = new RecordSequencesModel();
        }
        else
        {
            _recordSequencesModel = new RecordSequencesModel();
            // Seeds the new model from the DDS record groups and indicator sets and saves it at
            // once, so the XML annotation exists from now on.
            convertDdsRecordGroupsToSequence(_recordSequencesModel);
            convertIndicatorSets(_recordSequencesModel);
            strXml = _recordSequencesModel.getXmlString();
            save();
        }

        // Runs on both paths. Once converted or loaded, the DDS record groups are dropped so only
        // the XML annotation holds sequence data.
        removeCodeDesignerRecordGroups();
        // Added last, so the model changes made while building do not come back to this instance
        // as notifications.
        addDdsModelNotificationListener();
    }

    /**
     * Record the new sequence, being added, to the record sequences data model
     *
     * @param sequence -
     *            new sequence
     */
    public void addSequence(RecordSequencesSequence sequence)
    {
        _recordSequencesModel.addSequence(sequence);
    }

    protected void addDdsModelNotificationListener()
    {
        // The contains check keeps the adapter from being added twice, which would deliver every
        // notification twice.
        if (_ddsModel != null
            && !_ddsModel.getFileLevel().eAdapters()
                .contains(_recordSequencesAdapter))
        {
            _ddsModel.getFileLevel().eAdapters().add(_recordSequencesAdapter);
        }
    }

    protected void convertDdsRecordGroupsToSequence(
        RecordSequencesModel model)
    {
        // The cast assumes the file level is a DeviceFileLevel. Any other kind of file level fails
        // here with a ClassCastException.
        DeviceFileLevel fileLevel = (DeviceFileLevel) _ddsModel.getFileLevel();
        for (RecordGroup recordGroup : (List<RecordGroup>) fileLevel.getGroups())
        {
            String strSequence = recordGroup.getName();
            RecordSequencesSequence sequence = new RecordSequencesSequence();
            // Each group becomes one sequence with the same name, and its written records keep
            // their order as record writes.
            model.addSequence(sequence);
            sequence.setName(strSequence);
            for (WrittenRecord writtenRecord : (List<WrittenRecord>) recordGroup.getRecords())
            {
                Record record = writtenRecord.getRecord();
                String strRecordFormatName = record.getName();
                RecordSequencesRecordWrite recordWrite = new RecordSequencesRecordWrite(
                    _ddsModel);
                sequence.addRecordWrite(recordWrite);
                recordWrite.setSequence(sequence);
                recordWrite.setRecordFormatName(strRecordFormatName);
            }
        }
    }

    /**
     * List of IndicatorDataID. ID is the name assigned in
     * IndicatorSet.setName. Data is the IndicatorSet indicator state as a
     * BitSet
     *
     * @param model
     */
    protected void convertIndicatorSets(RecordSequencesModel model)
    {
        List<IndicatorSet> listIndicators = getDdsModelIndicatorSets();
        IndicatorSet indicatorSet;
        Iterator<IndicatorSet> iterIndicators = listIndicators.iterator();
        while (iterIndicators.hasNext())
        {
            indicatorSet = iterIndicators.next();
            String strName = indicatorSet.getName();
            // Sets with no name or no indicator state are skipped, so only complete sets become
            // named indicator data.
            if (strName == null)
                continue;

            BitSet bitSet = indicatorSet.getIndicatorState();
            if (bitSet == null)
                continue;

            RecordSequencesIndicatorData indicatorData = createNamedIndicatorData(strName);
            indicatorData.setIndicators(bitSet);
        }
    }

    /**
     * Create named indicator data with a unique name based on strName and add
     * it to the model.
     *
     * @param strName
     * @return the new indicator data
     */
    public RecordSequencesIndicatorData createNamedIndicatorData(
        String strName)
    {
        RecordSequencesIndicatorData indicatorData = new RecordSequencesIndicatorData();
        // A trimmed name that is already taken gets a unique variant from ElementUtil, so a
        // duplicate name yields a second entry, not a replacement. A null strName throws here.
        String strUnique = ElementUtil.getUniqueIndicatorDataName(strName.trim(),
            getNamedIndicators());
        indicatorData.setID(strUnique);
        _recordSequencesModel.addNamedIndicatorData(indicatorData);
        return indicatorData;
    }

    /**
     * Remove the named indicator data and clear any record write references
     * to it.
     *
     * @param strIndicatorDataID
     */
    public void deleteNamedIndicatorData(String strIndicatorDataID)
    {
        RecordSequencesIndicatorData indicatorData = _recordSequencesModel.getNamedIndicatorData(strIndicatorDataID);
        if (indicatorData == null)
            return;
        // Record writes that pointed at the removed ID are cleared below, so no write keeps a
        // reference to data that is gone.
        _recordSequencesModel.removeNamedIndicatorData(indicatorData);
        List<RecordSequencesSequence> listSequences = _recordSequencesModel.getSequenceList();
        for (int i = 0; i < listSequences.size(); i++)
        {
            RecordSequencesSequence sequence = listSequences.get(i);
            List<RecordSequencesRecordWrite> listRecordWrites = sequence.getRecordWrites();
            for (int j = 0; j < listRecordWrites.size(); j++)
            {
                RecordSequencesRecordWrite recordWrite = listRecordWrites.get(j);
                String strIndicatorID = recordWrite.getNamedIndicatorDataID();
                if (strIndicatorID == null)
                    continue;
                if (strIndicatorID.equals(strIndicatorDataID))
                    recordWrite.setNamedIndicatorDataID(null);
            }
        }
    }

    /**
     * @return Returns the ddsModel.
     */
    public DdsModel getDdsModel()
    {
        return _ddsModel;
    }

    public List<IndicatorSet> getDdsModelIndicatorSets()
    {
        List<IndicatorSet> indicatorSets = new ArrayList<IndicatorSet>();
        AnnotationContainer annotationContainer = _ddsModel.getFileLevel().getAnnotationContainer();
        Iterator<Annotation> iterator = annotationContainer.getAnnotations().iterator();
        while (iterator.hasNext())
        {
            Annotation annotation = iterator.next();
            if (annotation instanceof IndicatorSet)
                indicatorSets.add((IndicatorSet)annotation);
        }
        return indicatorSets;
    }

    /**
     * Locate the user annotation containing the record sequences information
     *
     * @return the annotation or null
     */
    protected UserExtension getDdsModelRecordSequencesAnnotation()
    {
        AnnotationContainer annotationContainer = _ddsModel.getFileLevel().getAnnotationContainer();
        Iterator<Annotation> iterator = annotationContainer.getAnnotations().iterator();
        UserExtension ue;
        while (iterator.hasNext())
        {
            Annotation annotation = iterator.next();
            if (annotation instanceof UserExtension)
            {
                ue = (UserExtension) annotation;
                // Only the first "RS" extension is used. Any later ones are ignored here.
                if (((com.ibm.etools.iseries.dds.dom.SpecialComment) ue.getPersister()).getId().equals("RS"))
                {
                    // all record sequences in one annotation
                    return ue;
                }
            }
        }
        return null;
    }

    /**
     * return a copy of the data stored under the record sequences annotation.
     * This data will be in xml format.
     *
     * @return xml string
     */
    protected String getDdsModelRecordSequencesAnnotationString()
    {
        String strData = null;
        UserExtension ue = getDdsModelRecordSequencesAnnotation();
        if (ue == null)
            return strData;
        strData = ue.getData();
        return strData;
    }

    public RecordSequencesFieldData getFieldData(String strSequence,
        String strRecordFormatName, boolean bCreate)
    {
        // Occurrence 1 is the first write of the record format within the sequence.
        return getFieldData(strSequence, strRecordFormatName, bCreate, 1);
    }

    /**
     * Returns data for field. Create an empty instance based on bCreate
     *
     * @param strSequence sequence field is written
     * @param strRecordFormatName name of written record
     * @param bCreate if data was not found, an empty instance is created if
     *            true
     * @return existing or new instance of field data
     */
    public RecordSequencesFieldData getFieldData(String strSequence,
        String strRecordFormatName, boolean bCreate, int iOccurrence)
    {
        RecordSequencesSequence sequence = _recordSequencesModel
            .getSequence(strSequence);
        if (sequence == null)
            return null;
        RecordSequencesRecordWrite recordWrite =
            sequence.getRecordWrite(strRecordFormatName, iOccurrence);
        if (recordWrite == null)
            return null;

        // A new empty instance is attached only when bCreate is true. Otherwise a write with no
        // data returns null.
        if (recordWrite.getFieldData() == null && bCreate)
        {
            recordWrite.setFieldData(new RecordSequencesFieldData());
        }
        return recordWrite.getFieldData();
    }

    /**
     * Returns data for indicators. Create an empty instance based on bCreate
     *
     * @param strSequence sequence field is written
     * @param strRecordFormatName name of written record
     * @param bCreate if data was not found, an empty instance is created if
     *            true
     * @return existing or new instance of indicator data
     */
    public RecordSequencesIndicatorData getIndicatorData(
        String strSequence, String strRecordFormatName,
        boolean bCreate)
    {
        RecordSequencesSequence sequence = _recordSequencesModel
            .getSequence(strSequence);
        if (sequence == null)
            return null;
        RecordSequencesRecordWrite recordWrite = sequence
            .getRecordWrite(strRecordFormatName);
        if (recordWrite == null)
            return null;

        if (recordWrite.getIndicatorData() == null && bCreate)
        {
            recordWrite
                .setIndicatorData(new RecordSequencesIndicatorData());
        }
        return recordWrite.getIndicatorData();
    }

    /**
     * Lookup named indicator data object with indicatorDataID
     *
     * @param strIndicatorDataID named indicator data object identifier
     * @return named indicator data or null if not found
     */
    public RecordSequencesIndicatorData getNamedIndicatorData(
        String strIndicatorDataID)
    {
        return _recordSequencesModel.getNamedIndicatorData(strIndicatorDataID);
    }

    /**
     * Lookup named indicator data object with sequence data for record format
     * name
     *
     * @param strSequence name
     * @param strRecordFormatName name
     * @return named indicator identifier or null if not found
     */
    public String getNamedIndicatorDataID(String strSequence,
        String strRecordFormatName)
    {
        RecordSequencesSequence sequence = _recordSequencesModel
            .getSequence(strSequence);
        if (sequence == null)
            return null;
        RecordSequencesRecordWrite recordWrite = sequence
            .getRecordWrite(strRecordFormatName);
        if (recordWrite == null)
            return null;

        return recordWrite.getNamedIndicatorDataID();
    }

    /**
     * Get a list of all named indicator sets
     *
     * @return List of RecordSequencesIndicatorData objects
     */
    public List<RecordSequencesIndicatorData> getNamedIndicators()
    {
        // A null model gives a fresh empty list, so callers can iterate without a null check.
        if (_recordSequencesModel == null)
            return new ArrayList<RecordSequencesIndicatorData>();

        return _recordSequencesModel.getNamedIndicatorDataList();
    }

    /**
     * Lookup Record from Model based on name and dds model
     *
     * @param recordWrite
     * @return record or null if record is no longer in model.
     */
    public Record getRecord(RecordSequencesRecordWrite recordWrite)
    {
        return recordWrite.getRecord(_ddsModel);
    }

    public String getRecordProperty(String strSequenceName,
        String recordFormatName, String propertyName)
    {
        RecordSequencesSequence sequence = _recordSequencesModel
            .getSequence(strSequenceName);
        if (sequence == null)
            return null;
        RecordSequencesRecordWrite recordWrite = sequence
            .getRecordWrite(recordFormatName);
        if (recordWrite == null)
            return null;
        return recordWrite.getPropertyValue(propertyName);
    }

    public String getRecordProperty(String strSequenceName,
        int iRecordFormatIndex, String strPropertyName)
    {
        RecordSequencesSequence sequence = _recordSequencesModel
            .getSequence(strSequenceName);
        if (sequence == null)
            return null;
        // The index is not range-checked, so a bad index throws IndexOutOfBoundsException instead
        // of returning null.
        RecordSequencesRecordWrite recordWrite = (RecordSequencesRecordWrite)sequence
            .getRecordWrites().get(iRecordFormatIndex);
        if (recordWrite == null)
            return null;
        return recordWrite.getPropertyValue(strPropertyName);
    }

    /**
     * @return Returns the recordSequencesModel.
     */
    public RecordSequencesModel getRecordSequencesModel()
    {
        return _recordSequencesModel;
    }

    /**
     * Find the write record for the named record format within the given
     * sequence
     *
     * @param strSequence -
     *            name of the sequence to check
     * @param recordFormat -
     *            the record format name to look for
     * @return record write when found
     */
    public RecordSequencesRecordWrite getRecordWrite(
        String strSequence, String recordFormat)
    {
        RecordSequencesSequence sequence = getSequence(strSequence);
        if (sequence == null)
            return null;
        return sequence.getRecordWrite(recordFormat);
    }

    /**
     * Find the sequence with the given name within the data model
     *
     * @param strSequence sequence name
     * @return sequence found with name
     */
    public RecordSequencesSequence getSequence(String strSequence)
    {
        // Fails fast on a null model, unlike getSequences and getNamedIndicators, which return
        // empty lists.
        Assert.isNotNull(_recordSequencesModel);
        return _recordSequencesModel.getSequence(strSequence);
    }

    /**
     * Get the current list of sequences.
     *
     * @return List of RecordSequencesSequence objects
     */
    public List<RecordSequencesSequence> getSequences()
    {
        if (_recordSequencesModel == null)
            return new ArrayList<RecordSequencesSequence>();

        return _recordSequencesModel.getSequenceList();
    }

    public void printModel()
    {
        if (_recordSequencesModel != null)
            System.out.println(RecordSequencesXml
                .convertToString(_recordSequencesModel));
        else
            System.out.println("RecordSequencesModel is null");
    }

    /**
     * remove record groups from the dds model which the code designer may
     * have made.
     */
    protected void removeCodeDesignerRecordGroups()
    {
        DeviceFileLevel fileLevel = (DeviceFileLevel) _ddsModel.getFileLevel();
        // Removing at index 0 until the list is empty clears every group without iterating over a
        // list that is shrinking.
        while (fileLevel.getGroups().size() > 0)
        {
            fileLevel.getGroups().remove (0);
        }
    }

    /**
     * Locate the record sequences UserExtension and delete it using the dds
     * model api.
     */
    protected void removeDdsModelRecordSequencesAnnotation()
    {
        AnnotationContainer annotationContainer = _ddsModel.getFileLevel().getAnnotationContainer();
        Iterator<Annotation> iterator = annotationContainer.getAnnotations().iterator();
        UserExtension ue;
        Annotation annotationRecordSequences = null;
        while (iterator.hasNext())
        {
            Annotation annotation = iterator.next();
            if (annotation instanceof UserExtension)
            {
                ue = (UserExtension) annotation;
                if (((com.ibm.etools.iseries.dds.dom.SpecialComment) ue.getPersister()).getId().equals("RS"))
                {
                    annotationRecordSequences = annotation;
                    break;
                }
            }
        }

        if (annotationRecordSequences != null)
        {
            // removing the annotation from DDS model will send off a
            // notification to us, so the listener is removed first.

            List<Adapter> listAdapters = annotationRecordSequences.eAdapters();
            // The adapter is taken off the annotation itself before removal, so the removal does
            // not trigger a reload.
            if (listAdapters.contains(this._recordSequencesAdapter))
                listAdapters.remove(this._recordSequencesAdapter);
            annotationContainer.getAnnotations().remove(
                annotationRecordSequences);
        }
    }

    /**
     * Remove sequence by name.
     * @param strSequenceName
     */
    public void removeSequence(String strSequenceName)
    {
        RecordSequencesSequence sequence = getSequence(strSequenceName);
        if (sequence == null)
            return;

        _recordSequencesModel.removeSequence(sequence);
    }

    /**
     * Save this objects contents as record sequences xml into the dds source
     * using the builtin dds annotation api. If the xml is empty, the
     * annotation is removed.
     *
     * Before saving to the ddsmodel, the RecordSequencesAdapter listener is
     * removed so our action is not reflected back to this instance.
     */
    public synchronized void save()
    {
        String strXML = _recordSequencesModel.getXmlString();
        // An empty XML string means there is nothing to keep, so the annotation is removed rather
        // than written empty.
        if (strXML.length() > 0)
        {
            UserExtension extensionRecordSequences = getDdsModelRecordSequencesAnnotation();
            if (extensionRecordSequences == null)
            {
                // no annotation yet, create one
                extensionRecordSequences = AnnotationFactory.eINSTANCE
                    .createUserExtension("RS");
                AnnotationContainer annotationContainer = _ddsModel.getFileLevel().getAnnotationContainer();
                int iCcsid = annotationContainer.getModel().getCcsid();
                // A new annotation is connected to the source with the model's CCSID before it is
                // added, so its text is encoded to match the source.
                annotationContainer.connectToSource(
                    extensionRecordSequences, iCcsid);
                annotationContainer.getAnnotations().add(
                    extensionRecordSequences);
            }

            // The listener is told an action has started before the data is set and is always told
            // it ended, even if setting the data throws.
            notifyModelActionStarting();
            try
            {
                // setting the annotation data will send off a notification
                // to us, so the listener is removed while the data is set.

                List<Adapter> listAdapters = _ddsModel.getFileLevel().eAdapters();
                if (listAdapters.contains(this._recordSequencesAdapter))
                    listAdapters.remove(this._recordSequencesAdapter);

                extensionRecordSequences
                    .setData(strXML);

                // Put back after setData. If setData throws, the adapter stays off and this
                // instance stops hearing model changes.
                listAdapters.add(this._recordSequencesAdapter);
            }
            finally
            {
                notifyModelActionEnded();
            }
        }
        else
        {
            notifyModelActionStarting();
            try
            {
                // Failures while removing the annotation are ignored, so save never throws on this
                // path.
                removeDdsModelRecordSequencesAnnotation();
            }
            catch (Exception e)
            {
            }
            finally
            {
                notifyModelActionEnded();
            }
        }
    }

    /**
     * Notify ActionListener of actions being completed. Will ignore listener is
     * none is set.
     */
    protected void notifyModelActionEnded()
    {
        if (_modelActionListener != null)
            _modelActionListener.modelActionEnded();
    }

    /**
     * Notify ActionListener of action beginning. Will ignore listener is none
     * is set.
     */
    protected void notifyModelActionStarting()
    {
        if (_modelActionListener != null)
            _modelActionListener.modelActionStarting();
    }

    /**
     * This method is called when the sequence xml annotation as changed. This
     * method will synch the local model from the modified xml with creating a
     * new RecordSequencesModel from the new xml.
     */
    public void sequencesXmlSourceChanged()
    {
        // When dds source annotation changes, so must our model.
        String strXml = getDdsModelRecordSequencesAnnotationString();
        // The model is rebuilt from the annotation each time. References callers still hold to the
        // old model become stale.
        _recordSequencesModel = null;
        if (strXml != null && strXml.trim().length() > 0)
        {
            _recordSequencesModel = RecordSequencesXml.convertToModel(
                strXml, _ddsModel);
        }
        if (_recordSequencesModel == null)
            _recordSequencesModel = new RecordSequencesModel();
    }

    /**
     * Search existing indicator name sets for a data object named strNameOld.
     * Rename named set to strNameNew.
     *
     * @param strNameOld old name
     * @param strNameNew new name
     */
    public void setNamedIndicatorName(String strNameOld,
        String strNameNew)
    {
        RecordSequencesIndicatorData indicatorData = getNamedIndicatorData(strNameOld);
        if (indicatorData == null)
            return;
        // Renames the data itself and then every record write that refers to the old ID. The new
        // name is not checked for uniqueness.
        indicatorData.setID(strNameNew);
        Iterator<RecordSequencesSequence> listSequences = _recordSequencesModel
            .getSequenceList().iterator();
        while (listSequences.hasNext())
        {
            RecordSequencesSequence sequence = listSequences
                .next();
            List<RecordSequencesRecordWrite> listRecordWrites = sequence.getRecordWrites();
            for (int j = 0; j < listRecordWrites.size(); j++)
            {
                RecordSequencesRecordWrite recordWrite =
                    listRecordWrites.get(j);
                String strIndicatorID = recordWrite.getNamedIndicatorDataID();
                if (strIndicatorID == null)
                    continue;
                if (strIndicatorID.equals(strNameOld))
                    recordWrite.setNamedIndicatorDataID(strNameNew);
            }
        }
    }

    public void modifyFieldName(String strRecordName,
        String strFieldNameOld, String strFieldNameNew)
    {
        Iterator<RecordSequencesSequence> iterSequences = _recordSequencesModel
            .getSequenceList().iterator();
        while (iterSequences.hasNext())
        {
            RecordSequencesSequence sequence = iterSequences.next();
            List<RecordSequencesRecordWrite> listRecordWrites = sequence.getRecordWrites();
            Iterator<RecordSequencesRecordWrite> iterRecordWrites = listRecordWrites.iterator();
            RecordSequencesRecordWrite recordWrite;
            while (iterRecordWrites.hasNext())
            {
                recordWrite = iterRecordWrites.next();
                // Matches the record format name exactly. Every write of that record, in every
                // sequence, has its field name replaced.
                if (recordWrite.getRecordFormatName().equals(strRecordName))
                {
                    RecordSequencesFieldData fieldData = recordWrite.getFieldData();
                    if (fieldData != null)
                        fieldData.replaceFieldName(strFieldNameOld, strFieldNameNew);
                }
            }
        }
        // Saves right after the change. These rename methods are the only ones here that persist
        // by themselves; the others leave saving to the caller.
        save();
    }

    public void modifyRecordName(String strNameOld, String strNameNew)
    {
        Iterator<RecordSequencesSequence> listSequences = _recordSequencesModel
            .getSequenceList().iterator();
        while (listSequences.hasNext())
        {
            RecordSequencesSequence sequence = listSequences
                .next();
            // A sequence-level "record-format" property is renamed as well as the record writes
            // that use the old name.
            String strRecordFormatName  = sequence.getPropertyValue("record-format");
            if (strRecordFormatName != null && strRecordFormatName.equals(strNameOld))
            {
                sequence.setPropertyValue(
                    "record-format", strNameNew);
            }
            List<RecordSequencesRecordWrite> listRecordWrites = sequence.getRecordWrites();
            for (int j = 0; j < listRecordWrites.size(); j++)
            {
                RecordSequencesRecordWrite recordWrite =
                    listRecordWrites.get(j);
                if (recordWrite.getRecordFormatName().equals(strNameOld))
                    recordWrite.setRecordFormatName(strNameNew);
            }
        }
        save();
    }

    public boolean setRecordProperty(String strSequenceName, String strRecordFormatName, String strPropertyName, String strPropertyValue)
    {
        RecordSequencesSequence sequence = _recordSequencesModel
            .getSequence(strSequenceName);
        if (sequence == null)
            return false;
        RecordSequencesRecordWrite rw = sequence
            .getRecordWrite(strRecordFormatName);
        if (rw == null)
            return false;
        // Only changes memory. Nothing is saved until save is called.
        rw.setPropertyValue(strPropertyName, strPropertyValue);
        return true;
    }

}
