package com.ibm.etools.pac.export.common;

import com.ibm.etools.pac.export.wizard.CommonExportWizardLabel;
import com.ibm.pdp.mdl.kernel.DataAggregate;
import com.ibm.pdp.mdl.kernel.DataCall;
import com.ibm.pdp.mdl.kernel.DataElementDescription;
import com.ibm.pdp.mdl.kernel.DataUnit;
import com.ibm.pdp.mdl.kernel.KernelFactory;
import com.ibm.pdp.mdl.kernel.RadicalEntity;
import com.ibm.pdp.mdl.pacbase.PacDLine;
import com.ibm.pdp.mdl.pacbase.PacDataElement;
import com.ibm.pdp.mdl.pacbase.PacDataElementDescription;
import com.ibm.pdp.mdl.pacbase.PacDataElementInternalUsageValues;
import com.ibm.pdp.mdl.pacbase.PacDataUnit;
import com.ibm.pdp.mdl.pacbase.PacGLine;
import com.ibm.pdp.mdl.pacbase.PacbaseFactory;
import com.ibm.pdp.mdl.pacbase.converter.PacTypeConverter;
import com.ibm.vap.generated.rubriques.RubriqueData;
import com.ibm.vap.metamodel.DescriptionStoredObjectTalkingVector;
import com.ibm.vap.metamodel.Entity;
import com.ibm.vap.metamodel.GELine;
import com.ibm.vap.metamodel.Library;
import com.ibm.vap.metamodel.PacbaseDomainModel;
import com.ibm.vap.metamodel.dataelement.AlphanumericFormat;
import com.ibm.vap.metamodel.dataelement.DLine;
import com.ibm.vap.metamodel.dataelement.DataElement;
import com.ibm.vap.metamodel.dataelement.DateFormat;
import com.ibm.vap.metamodel.dataelement.Format;
import com.ibm.vap.metamodel.dataelement.LOBFormat;
import com.ibm.vap.metamodel.dataelement.NumericFormat;
import com.ibm.vap.metamodel.dataelement.UnicodeFormat;
import com.ibm.vap.metamodel.datastructure.DataStructure;
import com.ibm.vap.metamodel.lang.Program;
import com.ibm.vap.metamodel.report.Report;
import com.ibm.vap.metamodel.segment.AbstractSegment;
import com.ibm.vap.util.Util;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;

public class ModelTransformation {

    // Transforms the error message lines (GE lines) of a Pacbase entity
    private static void transformGELines(DescriptionStoredObjectTalkingVector abstractGErrorMessages, EList errorMessages, Library[] topLibrary, CommonExportContext context) {
        // Only the GE lines selected for the context library are kept, using the same 'C' filter
        // as the D lines.
        Enumeration filtered = PacbaseDomainModel.filterStoredObjectsEnum(abstractGErrorMessages.elements(), context.getLibrary(), 'C', true);

        while (filtered.hasMoreElements()) {
            GELine abstractGELine = (GELine) filtered.nextElement();
            Library storageLibrary = abstractGELine.getStorageLibrary();
            // topLibrary may be null here; when it is given, it is lowered to the most inferior
            // storage library among the lines.
            if (topLibrary != null && storageLibrary.isInferiorTo(topLibrary[0]))
                topLibrary[0] = storageLibrary;
            String[] internalData = abstractGELine.getInternalData();
            PacGLine literal = PacbaseFactory.eINSTANCE.createPacGLine();
            // A line without internal data is still added, but with no type or description.
            if (internalData != null) {
                // internalData[0] holds the line type and internalData[1] the description, so the
                // array needs at least two entries.
                literal.setLineType(internalData[0]);
                literal.setDescription(internalData[1]);
                updateGELineTextCall(context, topLibrary, literal, context.getLibrary().getPDM());
            }
            errorMessages.add(literal);
        }
    }

    /**
     * Transforms a Pacbase DataElement into a MDE DataElement
     *
     * @param pacbaseDataElement a Pacbase DataElement
     * @param pacbaseKey         the key of the DataElement
     * @param context            context
     * @param topLibrary         the top library
     * @return new MDE DataElement
     */
    static public com.ibm.pdp.mdl.kernel.DataElement transformDataElement(DataElement pacbaseDataElement,
                                                                          String pacbaseKey, CommonExportContext context, Library[] topLibrary) {
        // The pool is searched by key first so each data element is built only once per export.
        TransformedEntities alreadyTransformedEntities = context.getAlreadyTransformedEntities();
        TransformedRadicalEntity transformedDataElement = alreadyTransformedEntities.searchDataElementTranformedRadicalEntity(pacbaseKey);
        if (transformedDataElement != null) {
            Library packageLibrary = transformedDataElement.getPackageLibrary();
            // A pooled element still lowers topLibrary to its package library, the same as a newly
            // transformed one would.
            if (packageLibrary != null && packageLibrary.isInferiorTo(topLibrary[0])) {
                topLibrary[0] = packageLibrary;
            }
            com.ibm.pdp.mdl.kernel.DataElement radicalDataElement = (com.ibm.pdp.mdl.kernel.DataElement) transformedDataElement.getRadicalEntity();
            // A pool entry with no radical entity falls through and the element is transformed
            // again.
            if (radicalDataElement != null) {
                return radicalDataElement;
            }
        }

        Library pacbaseLibrary = pacbaseDataElement.getStorageLibrary();
        // currentLibrary is a one-entry array so the helper calls can lower it in place.
        Library[] currentLibrary = new Library[]{pacbaseLibrary};
        com.ibm.pdp.mdl.kernel.DataElement radicalDataElement = KernelFactory.eINSTANCE.createDataElement();
        radicalDataElement.setLocation(context.getLocation().getName());
        radicalDataElement.setName(pacbaseKey);
        radicalDataElement.setLabel(pacbaseDataElement.getLabel());

        PacDataElement pacDataElement = PacbaseFactory.eINSTANCE.createPacDataElement();
        pacDataElement.setAlias(pacbaseKey);
        // The PacDataElement is stored as an extension of the kernel data element
        radicalDataElement.getExtensions().add(pacDataElement);

        // Add in the pool of transformed data elements
        transformedDataElement = new TransformedRadicalEntity(radicalDataElement, false);
        // The new entity is registered in the pool before its parent, D lines and comments are
        // transformed, so a recursive call that reaches this same key gets this instance back
        // instead of building a second one.
        alreadyTransformedEntities.getDataElementList().add(transformedDataElement);

        DataElementDescription description = KernelFactory.eINSTANCE.createDataElementDescription();
        description.setName(pacbaseKey);
        description.setLabel(pacbaseDataElement.getLabel());
        radicalDataElement.setDataDescription(description);

        transformedDataElement.setPackageLibrary(currentLibrary[0]);
        // A first package is set from the storage library; the final library is only known after
        // all lines are read.
        transformedDataElement.getRadicalEntity().setPackage(getPackageNameFromLibrary(currentLibrary[0]));

        RubriqueData specificPart = pacbaseDataElement.getInternalData();
        // Description
        PacDataElementDescription dataElementDescription = PacbaseFactory.eINSTANCE.createPacDataElementDescription();
        if (specificPart != null) {
            // format issu de la specific part
            String outPutFormat = specificPart.getPictua();
            // Blank picture strings are ignored so an empty value never overwrites the default
            // output format.
            if (outPutFormat != null && outPutFormat.trim().length() != 0) {
                dataElementDescription.setOutputFormat(outPutFormat);
            }
            // traitement du format des zeros
            String supic = specificPart.getSupic();
            if (supic != null && supic.trim().length() != 0) {
                // Blank when zero is true only when the first character of the suppression code is
                // 'Z'.
                dataElementDescription.setBlankWhenZero(supic.charAt(0) == 'Z');
            }
        }
        // Traitement de la partie description (parent ou typeNum)
        boolean immediateUseHasChangedOrLonelyDataElement = false;
        boolean immediateFormatHasChangedOrLonelyDataElement = false;
        // Without a format, the element relies on its parent, so its usage is marked to be
        // inherited.
        if (pacbaseDataElement.getFormat() != null) {
            dataElementDescription.setInternalFormat(pacbaseDataElement.getInternalData().getPicti());
            Format pacbaseInternalFormat = pacbaseDataElement.getFormat();
            dataElementDescription.setInternalUsage(manageInternalUsage(pacbaseInternalFormat));
        } else {
            // le datElement n'a pas de format il est peut donc etre rattaché à son parent
            immediateUseHasChangedOrLonelyDataElement = true;
        }


        // The element type character becomes its string form here.
        dataElementDescription.setType(pacbaseDataElement.getDataElementType() + ""); //$NON-NLS-1$


        // Gestion du parent s'il y en a un
        DataElement pacbaseDataElementParent = pacbaseDataElement.getParentDataElement(context.getLibrary());
        if (pacbaseDataElementParent != null) {
            String parentKey = context.getCodeWithoutSpecialCharacters(pacbaseDataElement.getParentDataElementCode());
            TransformedRadicalEntity radicalDataElementParent = alreadyTransformedEntities.searchDataElementTranformedRadicalEntity(parentKey);
            if (radicalDataElementParent != null) {
                Library packageLibrary = radicalDataElementParent.getPackageLibrary();
                // A parent stored in a more inferior library lowers this element's library.
                if (packageLibrary != null && packageLibrary.isInferiorTo(currentLibrary[0])) {
                    currentLibrary[0] = packageLibrary;
                }
                com.ibm.pdp.mdl.kernel.DataElement radicalParent = (com.ibm.pdp.mdl.kernel.DataElement) radicalDataElementParent.getRadicalEntity();
                if (radicalParent != null) {
                    dataElementDescription.setParent(radicalParent);
                }
            } else {
                // The parent is not in the pool yet, so it is transformed first (or loaded or
                // stubbed, depending on the context) and its library can lower currentLibrary
                // through the shared array.
                com.ibm.pdp.mdl.kernel.DataElement radicalParent = (com.ibm.pdp.mdl.kernel.DataElement) transformDependentEntity(pacbaseDataElementParent, parentKey, context, currentLibrary);
                dataElementDescription.setParent(radicalParent);
            }
        }


        // Once a parent is set, a usage or internal format equal to the parent's first Pacbase
        // description is not kept on the child but marked as inherited.
        if (dataElementDescription.getParent() != null) {
            // Compare with the first Pacbase description of the parent
            for (Object o : dataElementDescription.getParent().getDataDescription().getExtensions()) {
                if (o instanceof PacDataElementDescription) {
                    PacDataElementDescription parentDescription = (PacDataElementDescription) o;

                    if (parentDescription.getInternalUsage() == dataElementDescription.getInternalUsage()) {
                        immediateUseHasChangedOrLonelyDataElement = true;
                    }

                    if (parentDescription.getInternalFormat() != null && parentDescription.getInternalFormat().equals(dataElementDescription.getInternalFormat())) {
                        immediateFormatHasChangedOrLonelyDataElement = true;
                    }

                    // Only the first PacDataElementDescription extension of the parent is
                    // compared; any later ones are ignored.
                    break;
                }
            }
            // An empty internal format here means the value comes from the parent, not that the
            // element has no format.
            if (immediateFormatHasChangedOrLonelyDataElement) {
                // self format inherited of parent => internal format empty
                dataElementDescription.setInternalFormat(""); //$NON-NLS-1$
            }

            // A data element with no format of its own was flagged earlier, so it also ends up
            // with the inherited usage when it has a parent.
            if (immediateUseHasChangedOrLonelyDataElement) {
                // self format inherited of parent => internal usage inherited
                dataElementDescription.setInternalUsage(PacDataElementInternalUsageValues._INHERITED_LITERAL);
            }
        }

        if (specificPart != null) {
            // format saisie issu de la specific part
            String inputFormat = specificPart.getPicte();
            if (inputFormat != null && inputFormat.trim().length() != 0) {
                dataElementDescription.setInputFormat(inputFormat);
            }
        }
        // The Pacbase description must be attached before normalize is called, because the
        // normalized kernel type is computed from it.
        radicalDataElement.getDataDescription().getExtensions().add(dataElementDescription);
        description.setType(PacTypeConverter.normalize(dataElementDescription));

        try {
            // complete() is called after the description is built and before the D lines, comments
            // and error messages are read; any failure, including an Error, is wrapped in
            // ADWException.
            pacbaseDataElement.complete();
        } catch (Throwable throwable) {
            throw new ADWException(throwable);
        }


        // DLine : dictionnary lines
        Enumeration listeDLines = PacbaseDomainModel.filterStoredObjectsEnum(pacbaseDataElement.getDLines().elements(), context.getLibrary(), 'C', true);
        while (listeDLines.hasMoreElements()) {
            DLine pacbaseDLine = (DLine) listeDLines.nextElement();
            Library library = pacbaseDLine.getStorageLibrary();
            // Every D line can lower the element's library, the same as the parent does.
            if (library.isInferiorTo(currentLibrary[0])) {
                currentLibrary[0] = library;
            }

            // Add a DLine in the radicalDLines
            PacDLine radicalDLine = PacbaseFactory.eINSTANCE.createPacDLine();
            // The type and action characters are stored as one-character strings.
            radicalDLine.setLineType(String.valueOf(pacbaseDLine.getDLineType()));
            radicalDLine.setMore(String.valueOf(pacbaseDLine.getDLineAction()));
            radicalDLine.setAllowedValues(pacbaseDLine.getDLineValue());
            radicalDLine.setDescription(pacbaseDLine.getDLineText());

            // add in the radicalDLines list
            pacDataElement.getDLines().add(radicalDLine);
        }

        // GCLines
        transformGCLines(pacbaseDataElement.getAbstractComments(), pacDataElement.getGCLines(), currentLibrary, context.getLibrary());

        // GELines
        transformGELines(pacbaseDataElement.getErrorMessages(), pacDataElement.getGELines(), currentLibrary, context);

        transformCommunInformations(pacbaseDataElement, radicalDataElement, currentLibrary, context);

        // The package library is set a second time because the parent, D lines, comment lines and
        // error lines may each have lowered currentLibrary since the first call.
        transformedDataElement.setPackageLibrary(currentLibrary[0]);
        // topLibrary is only ever moved to a more inferior library; with a parent in library A and
        // this element in a lower library B, the caller ends up with the lower one.
        if (currentLibrary[0].isInferiorTo(topLibrary[0])) {
            topLibrary[0] = currentLibrary[0];
        }
        return radicalDataElement;
    }

    /**
     * Maps a Pacbase format to its internal usage value
     */
    private static PacDataElementInternalUsageValues manageInternalUsage(Format format) {
        // Each branch here mirrors getInternalUsage, which returns the same mapping as a
        // character.
        if (format instanceof NumericFormat) {
            return getPacDataElementInternalUsageValues(((NumericFormat) format).getUsage());
        } else if (format instanceof AlphanumericFormat) {
            return PacDataElementInternalUsageValues._D_LITERAL;
        } else if (format instanceof DateFormat) {
            return PacDataElementInternalUsageValues._D_LITERAL;
        } else if (format instanceof UnicodeFormat) {
            UnicodeFormat unicodeFormat = (UnicodeFormat) format;
            if (unicodeFormat.isNumeric())
                return getPacDataElementInternalUsageValues(unicodeFormat.getNumericFormat().getUsage());
            else
                return PacDataElementInternalUsageValues._N_LITERAL;
        } else if (format instanceof LOBFormat) {
            String attribute = String.valueOf(((LOBFormat) format).getLOBType());
            if ("B".equals(attribute)) //$NON-NLS-1$
                return PacDataElementInternalUsageValues._1_LITERAL;
            else if ("C".equals(attribute))
                return PacDataElementInternalUsageValues._2_LITERAL;
            else if ("D".equals(attribute))
                return PacDataElementInternalUsageValues._3_LITERAL;
            else if ("E".equals(attribute))
                return PacDataElementInternalUsageValues._4_LITERAL;
            else if ("F".equals(attribute))
                return PacDataElementInternalUsageValues._5_LITERAL;
            else if ("G".equals(attribute))
                return PacDataElementInternalUsageValues._6_LITERAL;
            else if ("H".equals(attribute))
                return PacDataElementInternalUsageValues._7_LITERAL;
            else if ("I".equals(attribute))
                return PacDataElementInternalUsageValues._8_LITERAL;
            else
                return PacDataElementInternalUsageValues._9_LITERAL;
        } else {
            // A format of any other type is treated as display usage.
            return PacDataElementInternalUsageValues._D_LITERAL;
        }

    }

    /**
     * Get internal usage as a Pacbase usage character
     */
    private static char getInternalUsage(Format format) {
        if (format instanceof NumericFormat) {
            return ((NumericFormat) format).getUsage();
        } else if (format instanceof AlphanumericFormat) {
            return 'D';
        } else if (format instanceof DateFormat) {
            return 'D';
        } else if (format instanceof UnicodeFormat) {
            UnicodeFormat unicodeFormat = (UnicodeFormat) format;
            if (unicodeFormat.isNumeric())
                return unicodeFormat.getNumericFormat().getUsage();
            else
                return 'N';
        } else if (format instanceof LOBFormat) {
            char attribute = ((LOBFormat) format).getLOBType();
            switch (attribute) {
                case 'B':
                    return '1';
                case 'C':
                    return '2';
                case 'D':
                    return '3';
                case 'E':
                    return '4';
                case 'F':
                    return '5';
                case 'G':
                    return '6';
                case 'H':
                    return '7';
                case 'I':
                    return '8';
                default:
                    return '9';
            }
        } else {
            return '\u00a3';
        }

    }

    /**
     * Transforms a Pacbase entity on which another one depends, or loads it
     * from its existing file when dependent entities are not exported
     *
     * @param pacbaseEntity a Pacbase entity
     * @param pacbaseKey    the key of the entity
     * @param context       context
     * @param topLibrary    the top library
     * @return new MDE radical entity
     */
    static public RadicalEntity transformDependentEntity(Entity pacbaseEntity, String pacbaseKey,
                                                         CommonExportContext context, Library[] topLibrary) {

        // Three modes: only the first level of dependents returns an empty stub; exporting
        // dependents, or converting all segments of a data structure, transforms the entity fully;
        // otherwise an existing exported file is loaded when one is found.
        if (context.isOnlyFirstDependent()) {
            // No needs to load more
            return createEmptyRadicalEntity(pacbaseEntity, context);
        } else if (context.isDependentEntitiesExport() || (pacbaseEntity instanceof DataStructure && context.isConvertAllSegments())) {
            // Create new radical entity

        } else {
            // Check if file exists
            String type = getResourceType(pacbaseEntity);

            TransformedEntities alreadyTransformedEntities = context.getAlreadyTransformedEntities();
            // The pool is checked first, so an entity already loaded or transformed is not read
            // from disk again.
            RadicalEntity transformedRadicalEntity = alreadyTransformedEntities.searchEntity(type, pacbaseKey, topLibrary);
            if (transformedRadicalEntity == null) {
                try {
                    IProject project = context.getProject();
                    if (project == null) {
                        // Without a context project, the project name is the location name plus
                        // the last segment of the package name, for example location "L" and
                        // package "a.b.c" give project "L.c".
                        String packageName = getPackageName(pacbaseEntity);
                        int indexPoint = packageName.lastIndexOf("."); //$NON-NLS-1$
                        String shortPackageName = indexPoint < 0 ? packageName : packageName.substring(indexPoint + 1);
                        String projectName = context.getLocation().getName() + "." + shortPackageName; //$NON-NLS-1$
                        project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
                        // A closed existing project is opened so its files can be read; a project
                        // that does not exist is still passed to load.
                        if (project.exists()) {
                            project.open(null);
                        }
                    }

                    RadicalEntity radicalEntity = context.getExportQuery().load(project, getPackageName(pacbaseEntity), type, pacbaseKey);
                    if (radicalEntity != null) {
                        // A loaded entity is added to the pool so later lookups of the same key do
                        // not reload the file.
                        context.getAlreadyTransformedEntities().addRadicalEntityFromFile(radicalEntity, pacbaseEntity);
                        return radicalEntity;
                    }
                } catch (Exception e) {
                    // Checked exceptions from opening or loading are not caught here; they are
                    // rethrown.
                    Util.rethrow(e);
                }
            }
        }

        // Display the loading dependent entity
        if (getMonitor() != null) {
            // Cancelling the monitor stops the whole export by throwing CancelException out of the
            // transformation.
            if (getMonitor().isCanceled()) {
                throw new CancelException("");
            }

            if (pacbaseEntity != null) {
                String nameAndType = "'" + pacbaseEntity.getPacbaseCode() + " " + pacbaseEntity.getLabel() + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                String msg = CommonExportWizardLabel.getString(CommonExportWizardLabel._EXPORT_INSTANCE, new String[]{nameAndType});
                getMonitor().subTask(msg);
                getMonitor().worked(1);
            }

        }
        // Reached when dependents are exported or when no file could be loaded for the entity; in
        // both cases the entity is transformed fully.
        return transformEntity(pacbaseEntity, pacbaseKey, context, topLibrary);
    }

    /**
     * detect resource type to map with model transformation
     *
     * @param pacbaseEntity a Pacbase entity
     * @return the resource type, or an empty string when unknown
     */
    public static String getResourceType(Entity pacbaseEntity) {
        // Callers get an empty string for any entity type not listed here.
        String type = "";
        if (pacbaseEntity instanceof DataElement) {
            type = "dataelement";
        } else if (pacbaseEntity instanceof DataStructure) {
            type = "dataunit";
        } else if (pacbaseEntity instanceof AbstractSegment) {
            type = "dataaggregate";
        } else if (pacbaseEntity instanceof Library) {
            type = "paclibrary";
        } else if (pacbaseEntity instanceof Program) {
            // A program marked as a macro, or with a blank classification, maps to the macro type.
            if (((Program) pacbaseEntity).isMacro() || ((Program) pacbaseEntity).getProgramClassification() == ' ') {
                type = "pacmacro";
            } else {
                type = "pacprogram";
            }
        } else if (pacbaseEntity instanceof Report) {
            type = "pacreport";
        }
        return type;
    }

    /**
     * Transforms a Pacbase DataStructure into a MDE DataUnit
     *
     * @param pacbaseDataStructure a Pacbase DataStructure
     * @param pacbaseKey           the key of the DataUnit
     * @param context              context
     * @param topLibrary           the top library
     * @return new MDE DataUnit
     */
    static public DataUnit transformDataStructure(DataStructure pacbaseDataStructure, String pacbaseKey,
                                                  CommonExportContext context, Library[] topLibrary) {
        TransformedEntities alreadyTransformedEntities = context.getAlreadyTransformedEntities();
        DataUnit radicalDataStructure = null;
        TransformedRadicalEntity transformedDataStructure = alreadyTransformedEntities.searchDataStructureTransformedRadicalEntity(pacbaseKey);
        // A data structure found in the pool is reused as is only if its segments were already
        // converted; otherwise the pooled instance is completed below instead of being replaced.
        if (transformedDataStructure != null && transformedDataStructure.isConvertAllSegment()) {
            // Search the transformed data structure in the pool
            if (transformedDataStructure != null) {
                Library packageLibrary = transformedDataStructure.getPackageLibrary();
                if (packageLibrary != null && packageLibrary.isInferiorTo(topLibrary[0])) {
                    topLibrary[0] = packageLibrary;
                }
                radicalDataStructure = (DataUnit) transformedDataStructure.getRadicalEntity();
                if (radicalDataStructure != null) {
                    return radicalDataStructure;
                }
            }
        }
        Library pacbaseLibrary = pacbaseDataStructure.getStorageLibrary();
        Library[] currentLibrary = new Library[]{pacbaseLibrary};
        // Search in the pool
        PacDataUnit radicalDataUnit = null;


        // The pooled DataUnit is reused when one exists, so calls added by an earlier pass stay on
        // it and are not duplicated.
        radicalDataStructure = (transformedDataStructure == null) ? KernelFactory.eINSTANCE.createDataUnit() : (DataUnit) transformedDataStructure.getRadicalEntity();

        if (transformedDataStructure != null) {
            for (Iterator iter = ((DataUnit) transformedDataStructure.getRadicalEntity()).getExtensions().iterator(); iter.hasNext(); ) {
                Object object = iter.next();
                if (object instanceof PacDataUnit) {
                    radicalDataUnit = (PacDataUnit) object;
                    break;
                }
            }
        }


        // Identity fields, the extension and the pool entry are set up only for a brand new
        // DataUnit; a pooled one keeps what it already had.
        if (transformedDataStructure == null) {
            radicalDataStructure.setLocation(context.getLocation().getName());
            radicalDataStructure.setName(pacbaseKey);
            radicalDataStructure.setLabel(pacbaseDataStructure.getLabel());

            radicalDataUnit = PacbaseFactory.eINSTANCE.createPacDataUnit();
            radicalDataUnit.setAlias(pacbaseKey);
            // The PacDataUnit is stored as an extension of the kernel data structure
            radicalDataStructure.getExtensions().add(radicalDataUnit);

            // Add in the pool of transformed radical entities
            transformedDataStructure = new TransformedRadicalEntity(radicalDataStructure, false);
            alreadyTransformedEntities.getDataStructureList().add(transformedDataStructure);

            transformedDataStructure.setPackageLibrary(currentLibrary[0]);
            transformedDataStructure.getRadicalEntity().setPackage(getPackageNameFromLibrary(currentLibrary[0]));
        }


        try {
            pacbaseDataStructure.complete();
        } catch (Throwable throwable) {
            throw new ADWException(throwable);
        }

        if (context.isConvertAllSegments()) {
            // The flag is set before the segments are transformed, so a nested lookup of this
            // structure returns it without converting its segments again.
            transformedDataStructure.setConvertAllSegment(true);
            // Segments : add data calls
            Enumeration segments = PacbaseDomainModel.filterStoredObjectsEnum(pacbaseDataStructure.getSegments().elements(), context.getLibrary(), 'C');

            while (segments.hasMoreElements()) {
                // Get the child Pacbase segment
                AbstractSegment pacbaseSegment = (AbstractSegment) segments.nextElement();
                String segmentKey = context.getCodeWithoutSpecialCharacters(pacbaseSegment.get4charsCode());

                TransformedRadicalEntity tansformedSegment = alreadyTransformedEntities.searchAbstractSegmentTransformedRadicalEntity(segmentKey);
                DataAggregate dataDefinition = null;
                if (tansformedSegment != null) {
                    Library packageLibrary = tansformedSegment.getPackageLibrary();
                    if (packageLibrary != null && packageLibrary.isInferiorTo(currentLibrary[0])) {
                        currentLibrary[0] = packageLibrary;
                    }
                    dataDefinition = (DataAggregate) tansformedSegment.getRadicalEntity();
                    // A segment whose aggregate is already a component is skipped, so calling this
                    // twice on the same structure adds no duplicate call.
                    if (dataDefinition != null && radicalDataStructure.getComponents().contains(dataDefinition)) {
                        // data definition already added
                        continue;
                    }
                } else {
                    // An untransformed segment may be transformed, loaded from its file or
                    // returned as an empty stub, depending on the context flags.
                    dataDefinition = (DataAggregate) transformDependentEntity(pacbaseSegment, segmentKey, context, currentLibrary);
                }

                // Add in the radical data structure
                DataCall radicalCall = KernelFactory.eINSTANCE.createDataCall();
                radicalCall.setDataDefinition(dataDefinition);

                radicalDataStructure.getComponents().add(radicalCall);
            }
        }

        // GCLines
        transformGCLines(pacbaseDataStructure.getAbstractComments(), radicalDataUnit.getGCLines(), currentLibrary, context.getLibrary());


        transformCommunInformations(pacbaseDataStructure, radicalDataStructure, currentLibrary, context);


        transformedDataStructure.setPackageLibrary(currentLibrary[0]);
        if (currentLibrary[0].isInferiorTo(topLibrary[0])) {
            topLibrary[0] = currentLibrary[0];
        }

        return radicalDataStructure;
    }

}
