/*
 * Supplies the outline icon for each PartitionSegment. getImage picks an icon from the segment's
 * validity and type string, and every segment that is invalid or has an unmatched type gets the
 * error icon. Each statement icon is fetched from one of two plugin image registries on its first
 * request and then cached in its own field. The error icon is fetched at construction, since
 * getImage returns it directly.
 */
package com.ibm.etools.sqlscripteditor.outliner;

import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class StatementLabelProvider extends LabelProvider {

   public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

   private Image fDDLStatementImage = null;
   private Image fDMLStatementImage = null;
   private Image fInvalidStatementImage = null;

   /**
    * Each cached image stays null until its getter first runs; after that the getter always
    * returns the same stored image.
    */
   private Image fSelectImage = null;
   private Image fInsertImage = null;
   private Image fUpdateImage = null;
   private Image fDeleteImage = null;

   private Image fCreateImage = null;
   private Image fDropImage = null;
   private Image fAlterImage = null;
   private Image fGrantImage = null;
   private Image fRevokeImage = null;

   private Image fSetImage = null;
   private Image fCommitImage = null;
   private Image fRollbackImage = null;
   private Image fConnectImage = null;
   private Image fDisconnectImage = null;
   private Image fCommentStatementImage = null;
   private Image fTerminateImage = null;   
   private Image fCatalogImage = null;
   private Image fUncatalogImage = null;
   private Image fUnknownSQLImage = null;

   public StatementLabelProvider() {
      super();
      // Loaded at construction because getImage returns this field directly, with no lazy getter,
      // for invalid or unmatched segments.
      fInvalidStatementImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("error_tsk");  //$NON-NLS-1$
   }

   /**
    * Same lazy pattern as every getter here: the first call looks the image up by key, and later
    * calls skip the registry.
    */
   protected Image getAlterImage() {
      if (fAlterImage == null) {
         fAlterImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("alter"); //$NON-NLS-1$
      }
      return fAlterImage;
   }

   protected Image getCommitImage() {
      if (fCommitImage == null) {
         fCommitImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("commit"); //$NON-NLS-1$
      }
      return fCommitImage;
   }

   protected Image getCreateImage() {
      if (fCreateImage == null) {
         fCreateImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("create"); //$NON-NLS-1$
      }
      return fCreateImage;
   }


   /**
    * Returns the DELETE statement image.
    */
   protected Image getDeleteImage() {
      if (fDeleteImage == null) {
         // The DELETE, INSERT, SELECT and UPDATE icons come from the ProvidersPlugin registry
         // under an sqlquery path; the others use short keys in the RSC core UI registry.
         fDeleteImage = ProvidersPlugin.instance().getImage("sqlquery/SQLDeleteStatement"); //$NON-NLS-1$
      }
      return fDeleteImage;
   }

   protected Image getDropImage() {
      if (fDropImage == null) {
         fDropImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("drop"); //$NON-NLS-1$
      }
      return fDropImage;
   }

   protected Image getGrantImage() {
      if (fGrantImage == null) {
         fGrantImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("grant"); //$NON-NLS-1$
      }
      return fGrantImage;
   }

   /**
    * Label decorations based on SQL type
    */
   public Image getImage(Object element) {
      // The cast means every element given to this provider must be a PartitionSegment; any other
      // object throws ClassCastException.
      PartitionSegment segment = (PartitionSegment) element;

      // Invalid segments, such as those the content provider builds for default-type partitions,
      // skip the type lookup entirely.
      if (segment.isValid()) {
         // Check data type as a shortcut to rendering correct icon
         String partitionId = segment.getType();
         // These type strings match the ones SegmentFactory and the content provider store with
         // setType; the unknown-statement type can come from either of them.
         if (partitionId == "__sql__select__statement__") { //$NON-NLS-1$
            return getSelectImage();
         } else if (partitionId == "__sql__insert__statement__") { //$NON-NLS-1$
            return getInsertImage();
         } else if (partitionId == "__sql__update__statement__") { //$NON-NLS-1$
            return getUpdateImage();
         } else if (partitionId == "__sql__delete__statement__") { //$NON-NLS-1$
            return getDeleteImage();
         } else if (partitionId == "__sql__create__statement__") { //$NON-NLS-1$
            return getCreateImage();
         } else if (partitionId == "__sql__drop__statement__") { //$NON-NLS-1$
            return getDropImage();
         } else if (partitionId == "__sql__alter__statement__") { //$NON-NLS-1$
            return getAlterImage();
         } else if (partitionId == "__sql__grant__statement__") { //$NON-NLS-1$
            return getGrantImage();
         } else if (partitionId == "__sql__revoke__statement__") { //$NON-NLS-1$
            return getRevokeImage();
         } else if (partitionId == "__sql__commit__statement__") { //$NON-NLS-1$
            return getCommitImage();
         } else if (partitionId == "__sql__rollback__statement__") { //$NON-NLS-1$
            return getRollbackImage();
         } else if (partitionId == "__sql__set__statement__") { //$NON-NLS-1$
            return getSetImage();
         } else if (partitionId == "__sql__connect__statement__") { //$NON-NLS-1$
            return getConnectImage();
         } else if (partitionId == "__sql__disconnect__statement__") { //$NON-NLS-1$
            return getDisconnectImage();
         } else if (partitionId == "__sql__comment__statement__") { //$NON-NLS-1$
            return getCommentImage();
         } else if (partitionId == "__sql__terminate__statement__") { //$NON-NLS-1$
            return getTerminateImage();
         } else if (partitionId == "__sql__catalog__statement__") { //$NON-NLS-1$
            return getCatalogImage();
         } else if (partitionId == "__sql__uncatalog__statement__") { //$NON-NLS-1$
            return getUncatalogImage();
         } else if (partitionId == "__sql__unknownsql__statement__") { //$NON-NLS-1$
            // A valid segment whose type has no branch, such as the WITH or SIGNAL types that
            // SegmentFactory maps to keywords, falls through to the error icon.
            return getUnknownSQLImage();
         } 
      }
      // Better be invalid, or we'll know  by now
      return fInvalidStatementImage;
   }

   protected Image getInsertImage() {
      if (fInsertImage == null) {
         fInsertImage = ProvidersPlugin.instance().getImage("sqlquery/SQLInsertStatement"); //$NON-NLS-1$
      }
      return fInsertImage;
   }

   /**
    * Fetched from the RSC core UI registry under the "revoke" key on first use.
    */
   protected Image getRevokeImage() {
      if (fRevokeImage == null) {
         fRevokeImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("revoke"); //$NON-NLS-1$
      }
      return fRevokeImage;
   }

   protected Image getRollbackImage() {
      if (fRollbackImage == null) {
         fRollbackImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("rollback"); //$NON-NLS-1$
      }
      return fRollbackImage;
   }

   protected Image getSelectImage() {
      if (fSelectImage == null) {
         fSelectImage = ProvidersPlugin.instance().getImage("sqlquery/SQLSelectStatement"); //$NON-NLS-1$
      }
      return fSelectImage;
   }

   protected Image getSetImage() {
      if (fSetImage == null) {
         fSetImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("set"); //$NON-NLS-1$
      }
      return fSetImage;
   }

   /**
    * One of the four query-statement icons loaded from the ProvidersPlugin registry.
    */
   protected Image getUpdateImage() {
      if (fUpdateImage == null) {
         fUpdateImage = ProvidersPlugin.instance().getImage("sqlquery/SQLUpdateStatement"); //$NON-NLS-1$
      }
      return fUpdateImage;
   }

   protected Image getConnectImage() {
      if (fConnectImage == null) {
         fConnectImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("connect"); //$NON-NLS-1$
      }
      return fConnectImage;
   }

   protected Image getDisconnectImage() {
      if (fDisconnectImage == null) {
         fDisconnectImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("disconnect"); //$NON-NLS-1$
      }
      return fDisconnectImage;
   }

   protected Image getCommentImage() {
      if (fCommentStatementImage == null) {
         fCommentStatementImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("comment"); //$NON-NLS-1$
      }
      return fCommentStatementImage;
   }

   /**
    * Used for the TERMINATE statement type that SegmentFactory also recognises.
    */
   protected Image getTerminateImage() {
      if (fTerminateImage == null) {
         fTerminateImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("terminate"); //$NON-NLS-1$
      }
      return fTerminateImage;
   }

   protected Image getCatalogImage() {
      if (fCatalogImage == null) {
         fCatalogImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("catalog"); //$NON-NLS-1$
      }
      return fCatalogImage;
   }

   protected Image getUncatalogImage() {
      if (fUncatalogImage == null) {
         fUncatalogImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("uncatalog"); //$NON-NLS-1$
      }
      return fUncatalogImage;
   }

   /**
    * Shown for segments retyped as unknown SQL, which stay valid even though the parser did not
    * recognise them.
    */
   protected Image getUnknownSQLImage() {
      if (fUnknownSQLImage == null) {
         fUnknownSQLImage = RSCCoreUIPlugin.getRSCCoreUIPlugin().getImage("unknownstmt"); //$NON-NLS-1$
      }
      return fUnknownSQLImage;
   }
}
