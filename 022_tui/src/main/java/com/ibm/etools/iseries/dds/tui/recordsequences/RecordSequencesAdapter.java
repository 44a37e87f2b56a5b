/*
 * Watches a DDS model, including its contained objects, and forwards three kinds of change to one
 * shared RecordSequences instance. When a Record or NamedField changes its "name" attribute, the
 * old and new names are captured. They are queued with Display.asyncExec as a runnable that calls
 * modifyRecordName or modifyFieldName, each of which rewrites matching record writes and then
 * saves. A change to the user extension whose persister id is "RS" reloads the sequences straight
 * away through sequencesXmlSourceChanged. Touch notifications and adapter-removal events are
 * dropped before any of this.
 */
package com.ibm.etools.iseries.dds.tui.recordsequences;

import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.annotation.UserExtension;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.swt.widgets.Display;

/**
 * Listens to DDS model changes and passes record and field renames and
 * record sequences annotation changes on to the record sequences.
 */
public class RecordSequencesAdapter extends EContentAdapter
{
    public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009.";

    /**
     * Holds a field rename until the display runs it; the record name is fixed when the runnable
     * is built, not looked up when it runs.
     */
    protected class ModifyFieldNameRunnable implements Runnable
    {
        protected String         _strRecordName = null;
        protected String         _strNameOld    = null;
        protected String         _strNameNew    = null;

        /**
         * @param strRecordName
         * @param strNameOld
         * @param strNameNew
         */
        public ModifyFieldNameRunnable(String strRecordName, String strNameOld,
            String strNameNew)
        {
            _strRecordName = strRecordName;
            _strNameOld = strNameOld;
            _strNameNew = strNameNew;
        }

        /**
         * @see java.lang.Runnable#run()
         */
        public void run()
        {
            _recordSequences.modifyFieldName(_strRecordName, _strNameOld, _strNameNew);
        }
    }

    /**
     * Holds a record rename until the display runs it; modifyRecordName updates both record writes
     * and any sequence "record-format" property equal to the old name.
     */
    protected class ModifyRecordNameRunnable implements Runnable
    {
        protected String         _strNameOld    = null;
        protected String         _strNameNew    = null;

        /**
         * @param strNameOld
         * @param strNameNew
         */
        public ModifyRecordNameRunnable(String strNameOld, String strNameNew)
        {
            _strNameOld = strNameOld;
            _strNameNew = strNameNew;
        }

        /**
         * @see java.lang.Runnable#run()
         */
        public void run()
        {
            _recordSequences.modifyRecordName(_strNameOld, _strNameNew);
        }
    }

    /**
     * The record sequences kept in sync with the DDS model
     */
    protected RecordSequences _recordSequences   = null;

    /**
     * Create adapter instance.
     *
     * @param recordSequences
     */
    public RecordSequencesAdapter(RecordSequences recordSequences)
    {
        this._recordSequences = recordSequences;
    }

    /**
     * This method is called on notification of changes to DDS Model. Record
     * and field renames are applied to the record sequences asynchronously,
     * and changes to the record sequences annotation reload the sequences.
     * Other changes are ignored.
     */
    public void notifyChanged(Notification notification)
    {
        // Touch notifications leave the value unchanged, and REMOVING_ADAPTER comes from
        // detaching, such as in RecordSequences.save, so neither should trigger a rename or
        // reload.
        if (notification.getEventType() == Notification.REMOVING_ADAPTER
            || notification.isTouch())
        {
            return;
        }

        if (notification.getNotifier() instanceof Record)
        {
            if (notification.getFeature() instanceof EAttribute)
            {
                EAttribute feature = (EAttribute)notification.getFeature();
                if (feature.getName().equals("name"))
                {
                    String strNameNew = notification.getNewStringValue();
                    String strNameOld = notification.getOldStringValue();
                    Display display = Display.getCurrent();
                    // The rename is deferred so modifyRecordName and its save, which edits the DDS
                    // model, run after this notification returns instead of inside it.
                    display.asyncExec(new ModifyRecordNameRunnable(strNameOld,
                            strNameNew));
                }
            }
        }
        else if (notification.getNotifier() instanceof NamedField)
        {
            NamedField field = (NamedField)notification.getNotifier();
            // A field not yet in a record has no record name to match against record writes, so
            // its rename is ignored.
            Record record = field.getRecord();
            if (record == null)
                return;
            String strRecordName = record.getName();
            if (notification.getFeature() instanceof EAttribute)
            {
                EAttribute feature = (EAttribute)notification.getFeature();
                if (feature.getName().equals("name"))
                {
                    String strNameNew = notification.getNewStringValue();
                    String strNameOld = notification.getOldStringValue();
                    Display display = Display.getCurrent();
                    display.asyncExec(new ModifyFieldNameRunnable(
                        strRecordName, strNameOld, strNameNew));
                }
            }
        }
        else if (notification.getNotifier() instanceof UserExtension)
        {
            UserExtension userExtension = (UserExtension) notification
                .getNotifier();
            // "RS" is the id RecordSequences uses when it creates and looks up its annotation, so
            // only that annotation causes a reload.
            if (((com.ibm.etools.iseries.dds.dom.SpecialComment) userExtension.getPersister()).getId().equals("RS"))
            {
                _recordSequences.sequencesXmlSourceChanged();
                return;
            }
        }
    }

}
