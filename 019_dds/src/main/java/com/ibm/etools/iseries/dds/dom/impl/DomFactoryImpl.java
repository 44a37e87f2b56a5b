/*
 * Builds, converts, copies and loads the objects of the DDS document model for EMF. The create
 * method and the two string switches dispatch on a classifier ID to per-type creation and
 * conversion methods. The overloaded create methods fill in new objects from parsed DDS pieces
 * such as lines, segments, parameters and object names. A deep copy walks an object's contained
 * tree and records each source-to-copy pair in a CopyHelper; only after every child exists does it
 * copy attributes and then references, so that references can be redirected to copies. Loading
 * reads a DDS file through a fresh EMF resource set and returns its first root as the model.
 */
package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.IISeriesConnectionFactory;
import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.CompileError;
import com.ibm.etools.iseries.dds.dom.DBReference;
import com.ibm.etools.iseries.dds.dom.DdsComment;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ErrorContainer;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.ISeriesMemberInfo;
import com.ibm.etools.iseries.dds.dom.InheritedLength;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.LocalFileInfo;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.SourceReference;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class DomFactoryImpl extends EFactoryImpl implements DomFactory {
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "© Copyright Example Vendor 2003, 2007. All rights reserved.";

	/**
	 * Creates the default factory implementation.
	 */
	public static DomFactory init() {
		// Asks the global EMF package registry for the factory registered under the model's
		// namespace URI, so callers share the instance the package set up. A null answer, or any
		// exception, falls through to a new unregistered instance, and the exception is logged
		// first.
		try {
			DomFactory theDomFactory = (DomFactory)EPackage.Registry.INSTANCE.getEFactory("http:///com/ibm/etools/iseries/dds/dom.ecore"); 
			if (theDomFactory != null) {
				return theDomFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DomFactoryImpl();
	}

	/**
	 * Static, so it is shared by all instances; in this class only createQuotedParm writes to it,
	 * and only when WARNING is loggable.
	 */
	static Logger _logger = Logger.getLogger(DomFactoryImpl.class.getName());
	
	/**
	 * Creates an instance of the factory.
	 */
	public DomFactoryImpl() {
		super();
	}

	/**
	 * Maps the classifier ID of a model class to its no-argument creation method. An ID without a
	 * case, including every data type ID handled by createFromString, raises
	 * IllegalArgumentException naming the class. The case numbers must match the IDs the package
	 * assigns, because a renumbered class would otherwise build the wrong kind of object without
	 * any error.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 3: return createKeyword();
			case 4: return createKeywordContainer();
			case 5: return createDdsComment();
			case 7: return createParmLeaf();
			case 8: return createCommentContainer();
			case 9: return createSpecialComment();
			case 10: return createAnnotationContainer();
			case 11: return createDBReference();
			case 12: return createLength();
			case 14: return createDdsModel();
			case 15: return createObjectName();
			case 17: return createDdsLine();
			case 18: return createLineContainer();
			case 19: return createSourceLocation();
			case 24: return createReservedWordParm();
			case 26: return createLineSegment();
			case 27: return createInheritedLength();
			case 28: return createParmExpression();
			case 29: return createLocalFileInfo();
			case 31: return createISeriesMemberInfo();
			case 33: return createSourceReference();
			case 34: return createErrorContainer();
			case 35: return createCompileError();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Turns a serialized literal into a value for the data type chosen by classifier ID.
	 * Enumeration types go through their own get lookup and reject unknown literals, and the
	 * string array type is split on its delimiter. The remaining types fall back to the
	 * EFactoryImpl default conversion. This switch and convertToString cover the same IDs, so a
	 * type added to one must be added to the other for values to survive a save and reload.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 37:
				return createFieldTypeFromString(eDataType, initialValue);
			case 38:
				return createDdsTypeFromString(eDataType, initialValue);
			case 39:
				return createRefStatusFromString(eDataType, initialValue);
			case 40:
				return createKeywordIdFromString(eDataType, initialValue);
			case 41:
				return createReservedWordIdFromString(eDataType, initialValue);
			case 42:
				return createDdsLevelFromString(eDataType, initialValue);
			case 43:
				return createDecoratorTypeFromString(eDataType, initialValue);
			case 44:
				return createUsageFromString(eDataType, initialValue);
			case 45:
				return createParmNameFromString(eDataType, initialValue);
			case 47:
				return createIVisitorFromString(eDataType, initialValue);
			case 48:
				return createConnectionFromString(eDataType, initialValue);
			case 49:
				return createConnectionFactoryFromString(eDataType, initialValue);
			case 50:
				return createEListFromString(eDataType, initialValue);
			case 51:
				return createIteratorFromString(eDataType, initialValue);
			case 52:
				return createObjectFromString(eDataType, initialValue);
			case 53:
				return createURIFromString(eDataType, initialValue);
			case 54:
				return createInputStreamFromString(eDataType, initialValue);
			case 55:
				return createOutputStreamFromString(eDataType, initialValue);
			case 56:
				return createNumberFormatExceptionFromString(eDataType, initialValue);
			case 57:
				return createCalendarFromString(eDataType, initialValue);
			case 61:
				return createStringArrayFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Reverse of createFromString for the same set of IDs; any other ID raises
	 * IllegalArgumentException naming the data type.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 37:
				return convertFieldTypeToString(eDataType, instanceValue);
			case 38:
				return convertDdsTypeToString(eDataType, instanceValue);
			case 39:
				return convertRefStatusToString(eDataType, instanceValue);
			case 40:
				return convertKeywordIdToString(eDataType, instanceValue);
			case 41:
				return convertReservedWordIdToString(eDataType, instanceValue);
			case 42:
				return convertDdsLevelToString(eDataType, instanceValue);
			case 43:
				return convertDecoratorTypeToString(eDataType, instanceValue);
			case 44:
				return convertUsageToString(eDataType, instanceValue);
			case 45:
				return convertParmNameToString(eDataType, instanceValue);
			case 47:
				return convertIVisitorToString(eDataType, instanceValue);
			case 48:
				return convertConnectionToString(eDataType, instanceValue);
			case 49:
				return convertConnectionFactoryToString(eDataType, instanceValue);
			case 50:
				return convertEListToString(eDataType, instanceValue);
			case 51:
				return convertIteratorToString(eDataType, instanceValue);
			case 52:
				return convertObjectToString(eDataType, instanceValue);
			case 53:
				return convertURIToString(eDataType, instanceValue);
			case 54:
				return convertInputStreamToString(eDataType, instanceValue);
			case 55:
				return convertOutputStreamToString(eDataType, instanceValue);
			case 56:
				return convertNumberFormatExceptionToString(eDataType, instanceValue);
			case 57:
				return convertCalendarToString(eDataType, instanceValue);
			case 61:
				return convertStringArrayToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * A simple implementation of a copy helper.
	 */
	public static class CopyHelper extends HashMap {
		/**
		 * Holds keys in the order they were put, so callers can visit copied sources in creation
		 * order through initializationIterator; put and remove below keep this list in step with
		 * the map.
		 */
		protected ArrayList initializationList = new ArrayList();
		
		/**
		 * Returns null if no copy exists.
		 */
		public EObject getCopy(EObject eKey) {
			return (EObject)get(eKey);
		}
	
		/**
		 * Returns copyRequired ? null : eKey if no copy exists.
		 */
		public EObject getCopyTarget(EObject eKey, boolean copyRequired) {
			EObject result = getCopy(eKey);
			// With copyRequired set, an object outside the copied tree yields null so the caller
			// can skip it. Without it, the original object is returned and the copy shares it.
			// Example: a plain reference from a copied field to a keyword that was not copied
			// leaves the copy pointing at that same keyword.
			return result == null ? (copyRequired ? null : eKey) : result;
		}
		
		public Object put(Object key, Object value) {
			initializationList.add(key);
			return super.put(key, value);
		}
		
		public Object remove(Object key) {
			// ArrayList.remove(Object) drops only the first equal entry, so a key that was put
			// twice keeps one list entry after a single remove.
			initializationList.remove(key);
			return super.remove(key);
		}
		
		public Iterator initializationIterator() {
			// The iterator is live over the list, so a put or remove during iteration makes its
			// next step fail with ConcurrentModificationException.
			return initializationList.iterator();
		}
	}

	/**
	 * A copy helper is used to keep track of copies and targets.
	 */
  public EObject copy(EObject obj, boolean copySourceLocation) {
    //Create a copy helper.
    CopyHelper copyHelper = new CopyHelper();
    //Call the clone method with it.
    return copy(obj, copySourceLocation, copyHelper);
  }

  /**
   * Children are all copied before this object's attributes and references, so when copyReferences
   * runs, every object in the subtree already has a copy to point to. A child's copy is not
   * attached to the target here; the containment references copied afterwards add it to the
   * target's lists.
   */
  private EObject copy(EObject source, boolean copySourceLocation, CopyHelper copyHelper) {
    //Instantiate the same type of object as the source.
    EClass tmpObject = source.eClass();
    EPackage tmpPackage = tmpObject.getEPackage();
    EFactory tmpFactory = tmpPackage.getEFactoryInstance();
    // The factory of the source's own package builds the target, so objects from other packages in
    // the tree come from their own factories, not from this one; that factory's create throws for
    // a class it has no case for.
    EObject target = tmpFactory.create(tmpObject);
    //Associate the pair, source and target, in the copy helper.
    copyHelper.put(source, target);
    //Copy children features.
    Iterator children = source.eContents().iterator();
    while (children.hasNext()) {
    	EObject nextChild = (EObject) children.next();
    	// A skipped location gets no entry in the helper, so the containment reference holding it
    	// later finds no copy, and the copied object ends up without a source location.
    	if (nextChild instanceof SourceLocationImpl && ! copySourceLocation) {
    		continue;  //source locations are only copied on request
    	}
			// Recursion depth equals the depth of the containment tree below the object being
			// copied.
			copy(nextChild, copySourceLocation, copyHelper);
    }
    //Copy attributes.
    copyAttributes(source, target);
    //Copy references.
    copyReferences(source, target, copyHelper);
    //Return the result.
    return target;
  }
  /**
   * Returns the attributes to be copied.  This method can be overridden
   * if certain attributes need to be handled in a specific manner.
   * The base class implementation is: {@code source.eClass().getEAllAttributes()}.
   */
  protected Collection getAttributesToCopy(EObject source) {
    return source.eClass().getEAllAttributes();
  }
  /**
   * Copies feature attributes.
   */
  protected void copyAttributes(EObject source, EObject target) {
    // Attributes come from getAttributesToCopy, so an override there changes what is copied
    // without touching this loop.
    for (Iterator attributes = getAttributesToCopy(source).iterator(); attributes.hasNext(); ) {
      EAttribute attribute = (EAttribute)attributes.next();
      // Unchangeable attributes are never written. A single-valued attribute is copied only when
      // it is set in the source, so an unset one keeps the target's default instead of becoming
      // explicitly set. Many-valued attributes are always visited, and an empty list adds nothing.
      if (attribute.isChangeable() && (attribute.isMany() || source.eIsSet(attribute))) {
        Object value = source.eGet(attribute);
        if (!attribute.isMany()) {
          target.eSet(attribute, value);
        }
        else {
          List targetList = (List)target.eGet(attribute);
          // Values are appended to the target's list rather than replacing it; in copy the target
          // is new, so the result follows the source list, and the elements themselves are shared
          // rather than copied.
          targetList.addAll((List)value);
        }
      }
    }
  }
  /**
   * Returns the references to be copied.  This method can be overridden 
   * if certain references need to be handled in a specific manner.
   * The base class implementation is: {@code source.eClass().getEAllReferences()}.
   */
  protected Collection getReferencesToCopy(EObject source) {
    return source.eClass().getEAllReferences();
  }
  /**
   * Copies feature references.
   */
  protected void copyReferences(EObject source, EObject target, CopyHelper copyHelper) {
    for (Iterator references = getReferencesToCopy(source).iterator(); references.hasNext(); ) {
      EReference reference = (EReference)references.next();
      // Unchangeable references are left as the target already has them.
      if (!reference.isChangeable()) {
        continue;
      }
      EReference reverseReference = reference.getEOpposite();
      Object value = source.eGet(reference);
      if (value == null) {
        continue;
      }
      // References with an opposite, and containments, may only point to copied objects.
      boolean copiedTargetRequired = reverseReference != null || reference.isContainment();
      if (reference.isMany()) {
        List valueList = (List)value;
        if (!valueList.isEmpty()) {
          List copyList = (List)target.eGet(reference);
          for (Iterator valueIter = valueList.iterator(); valueIter.hasNext(); ) {
            EObject referencedTarget = copyHelper.getCopyTarget((EObject)valueIter.next(), copiedTargetRequired);
            if (referencedTarget == null) {
              // In a list that requires copies, the first element without a copy ends the loop.
              // Elements after it are not added even if they were copied, and elements before it
              // stay in the target's list.
              break;
            }
            copyList.add(referencedTarget);
          }
        }
      }
      else {
        // A single reference with no usable target is left unset on the copy.
        EObject referencedTarget = copyHelper.getCopyTarget((EObject)value, copiedTargetRequired);
        if (referencedTarget != null) {
          target.eSet(reference, referencedTarget);
        }
      }
    }
  }

	public Keyword createKeyword() {
		// Uses the generated implementation class
    KeywordImpl keyword = new KeywordImpl();
		return keyword;
	}

	public KeywordContainer createKeywordContainer() {
		// Uses the generated implementation class
    KeywordContainerImpl keywordContainer = new KeywordContainerImpl();
		return keywordContainer;
	}

	public DdsComment createDdsComment() {
		// Uses the generated implementation class
    DdsCommentImpl ddsComment = new DdsCommentImpl();
		return ddsComment;
	}

	public ParmLeaf createParmLeaf() {
		// Uses the generated implementation class
    ParmLeafImpl parmLeaf = new ParmLeafImpl();
		return parmLeaf;
	}

	public CommentContainer createCommentContainer() {
		// Uses the generated implementation class
    CommentContainerImpl commentContainer = new CommentContainerImpl();
		return commentContainer;
	}

	public SpecialComment createSpecialComment() {
		// Uses the generated implementation class
    SpecialCommentImpl specialComment = new SpecialCommentImpl();
		return specialComment;
	}

	public AnnotationContainer createAnnotationContainer() {
		// Uses the generated implementation class
    AnnotationContainerImpl annotationContainer = new AnnotationContainerImpl();
		return annotationContainer;
	}

	public DBReference createDBReference() {
		// Uses the generated implementation class
    DBReferenceImpl dbReference = new DBReferenceImpl();
		return dbReference;
	}

	/**
	 * Hands the field and its REFFLD and REF keywords to the implementation constructor, which
	 * decides what is taken from them.
	 */
	public DBReference createDBReference( NamedField field,REFFLD reffldKwd,REF refKwd ) {
		// Uses the generated implementation class
    DBReferenceImpl dbReference = new DBReferenceImpl(field, reffldKwd, refKwd);
		return dbReference;
	}


	public Length createLength() {
		// Uses the generated implementation class
    LengthImpl length = new LengthImpl();
		return length;
	}

		public Length createLength( int value ) {
			// Uses the generated implementation class
	    LengthImpl length = new LengthImpl(value);
			return length;
		}

	public DdsModel createDdsModel() {
		// Uses the generated implementation class
    DdsModelImpl ddsModel = new DdsModelImpl();
		return ddsModel;
	}

  /**
   * type must not be null: it is set on the model and then read through getValue. Example: a
   * printer file type with value 1 gets a printer file level from the dev factory, and a value
   * outside 0 to 3 leaves the file level unset.
   */
  public DdsModel createDdsModel( DdsType type ) {
    // Uses the generated implementation class
    DdsModelImpl ddsModel = new DdsModelImpl();
    ddsModel.setDdsType(type);
    // 0 = display file, 1 = printer file, 2 and 3 = database files
    switch (type.getValue()) {
	    case 0:
	      ddsModel.setFileLevel(DevPackage.eINSTANCE.getDevFactory().createDspfFileLevel());
	      break;
	    case 1:
	      ddsModel.setFileLevel(DevPackage.eINSTANCE.getDevFactory().createPrtfFileLevel());
	      break;
	    case 2:
	    case 3:
	      ddsModel.setFileLevel(DbPackage.eINSTANCE.getDbFactory().createDbFileLevel());
	      break;
      default:
        break;
    }
    return ddsModel;
  }

	public Resource loadResource( String fileNameURI ) {
		DdsModelImpl.initializeResourceFactory();
    // A new resource set on each call keeps loaded models apart, so loading the same path twice
    // gives two independent models rather than one shared cached model.
    ResourceSet resourceSet = new ResourceSetImpl();
		// The argument is read as a file system path by createFileURI, and the true flag makes
		// getResource load the file on demand.
		Resource resource = resourceSet.getResource(URI.createFileURI(fileNameURI), true);
		return resource;
	}

	public DdsModel loadDdsModel( String fileNameUri ) {
		Resource ddsResource = loadResource(fileNameUri);
		// Requires at least one root object in the loaded file, with a DdsModel first; an empty
		// resource makes get(0) throw IndexOutOfBoundsException.
		return (DdsModel) ddsResource.getContents().get(0);
	}
	
  public DdsModel loadDdsModel( String fileNameUri, IISeriesConnectionFactory connectionFactory ) {
    Resource ddsResource = loadResource(fileNameUri);
    DdsModel model = (DdsModel) ddsResource.getContents().get(0);
    // The connection factory is set only after loading has finished, on the model that was
    // returned.
    model.setConnectionFactory(connectionFactory);
    return model;
  }

  public ObjectName createObjectName() {
      // Uses the generated implementation class
      ObjectNameImpl objectName = new ObjectNameImpl();
      return objectName;
  }

	public DdsLine createDdsLine() {
		// Uses the generated implementation class
    DdsLineImpl ddsLine = new DdsLineImpl();
		return ddsLine;
	}

		public LineContainer createLineContainer() {
			// Uses the generated implementation class
	    LineContainerImpl lineContainer = new LineContainerImpl();
			return lineContainer;
		}

		public SourceLocation createSourceLocation() {
			// Uses the generated implementation class
	    SourceLocationImpl sourceLocation = new SourceLocationImpl();
			return sourceLocation;
		}

		public SourceLocation createSourceLocation( DdsLine line, int firstChar, int length ) {
	    // Built through createSourceLocation, so an override of that method also shapes this one;
	    // the first segment covers length characters of line, starting at firstChar.
	    SourceLocation sourceLocation = createSourceLocation();
	    sourceLocation.addSegment(line, firstChar, length);
			return sourceLocation;
		}

		public ReservedWordParm createReservedWordParm() {
			// Uses the generated implementation class
	    ReservedWordParmImpl reservedWordParm = new ReservedWordParmImpl();
			return reservedWordParm;
		}

  public LineSegment createLineSegment() {
      // Uses the generated implementation class
      LineSegmentImpl lineSegment = new LineSegmentImpl();
      return lineSegment;
  }

  /**
   * Sets the line, start and length on the new segment directly, where several other overloads
   * pass their arguments to implementation constructors instead.
   */
  public LineSegment createLineSegment( DdsLine line, int firstCharacter, int length ) {
    // Uses the generated implementation class
    LineSegmentImpl lineSegment = new LineSegmentImpl();
    lineSegment.setLine(line);
    lineSegment.setFirstCharacter(firstCharacter);
    lineSegment.setLength(length);
      return lineSegment;
  }

  public InheritedLength createInheritedLength() {
      // Uses the generated implementation class
      InheritedLengthImpl inheritedLength = new InheritedLengthImpl();
      return inheritedLength;
  }

  public InheritedLength createInheritedLength( int increment, int referencedValue ) {
      // Uses the generated implementation class
      InheritedLengthImpl inheritedLength = new InheritedLengthImpl(increment, referencedValue);
      return inheritedLength;
  }

  public InheritedLength createInheritedLength( int increment ) {
      // Uses the generated implementation class
      InheritedLengthImpl inheritedLength = new InheritedLengthImpl(increment);
      return inheritedLength;
  }

  public ParmExpression createParmExpression() {
      // Uses the generated implementation class
      ParmExpressionImpl parmExpression = new ParmExpressionImpl();
      return parmExpression;
  }

		public LocalFileInfo createLocalFileInfo() {
			// Uses the generated implementation class
	    LocalFileInfoImpl localFileInfo = new LocalFileInfoImpl();
			return localFileInfo;
		}

		public LocalFileInfo createLocalFileInfo( String classPathName ) {
			// Uses the generated implementation class
	    LocalFileInfoImpl localFileInfo = new LocalFileInfoImpl(classPathName);
			return localFileInfo;
		}

    public ISeriesMemberInfo createISeriesMemberInfo() {
        // Uses the generated implementation class
        ISeriesMemberInfoImpl iSeriesMemberInfo = new ISeriesMemberInfoImpl();
        return iSeriesMemberInfo;
    }

	public ISeriesMemberInfo createISeriesMemberInfo( IISeriesConnection connection, String library, String srcPf, String member ) {
		// Uses the generated implementation class
        ISeriesMemberInfoImpl iSeriesMemberInfo = new ISeriesMemberInfoImpl();
        iSeriesMemberInfo.setConnection(connection);
        // The source file name is built by the DomFactory registered with DomPackage, which may be
        // a different instance from this one, from library plus file name; the member stays a
        // plain string.
        iSeriesMemberInfo.setSourcePf(DomPackage.eINSTANCE.getDomFactory().createObjectName(library, srcPf));
        iSeriesMemberInfo.setMember(member);
		return iSeriesMemberInfo;
	}

  public ISeriesMemberInfo createISeriesMemberInfo( IISeriesConnection connection, String library, String srcPf, String member, boolean isFixedDescriptions ) {
    // Uses the generated implementation class
        ISeriesMemberInfoImpl iSeriesMemberInfo = new ISeriesMemberInfoImpl(isFixedDescriptions);
        iSeriesMemberInfo.setConnection(connection);
        iSeriesMemberInfo.setSourcePf(DomPackage.eINSTANCE.getDomFactory().createObjectName(library, srcPf));
        iSeriesMemberInfo.setMember(member);
    return iSeriesMemberInfo;
  }

		public SourceReference createSourceReference() {
			// Uses the generated implementation class
	    SourceReferenceImpl sourceReference = new SourceReferenceImpl();
			return sourceReference;
		}

		public SourceReference createSourceReference( NamedField field, REFFLD reffldKwd ) {
			// Uses the generated implementation class
	    SourceReferenceImpl sourceReference = new SourceReferenceImpl(field, reffldKwd);
			return sourceReference;
		}

		public ErrorContainer createErrorContainer() {
			// Uses the generated implementation class
	    ErrorContainerImpl errorContainer = new ErrorContainerImpl();
			return errorContainer;
		}

		public CompileError createCompileError() {
			// Uses the generated implementation class
	    CompileErrorImpl compileError = new CompileErrorImpl();
			return compileError;
		}

  /**
   * Separator between array elements in a serialized string array, used as literal text both when
   * writing and when splitting.
   */
  private static final String STRING_ARRAY_DELIMITER = "[\\|^delimit~|\\]";

	public String[] createStringArrayFromString(EDataType eDataType, String initialValue) {
		// The delimiter is a whole string, not a set of separator characters
		if (initialValue.length() == 0) {
			return new String[0];
		}
		// Pattern.quote makes split match the delimiter as literal text, since its brackets, bars
		// and caret would otherwise form a regex character class. The limit of -1 keeps trailing
		// empty elements. Example: A, then the delimiter, then nothing splits into two elements, A
		// and an empty string, matching what convertStringArrayToString wrote.
		String[] result = initialValue.split(Pattern.quote(STRING_ARRAY_DELIMITER), -1);
		return result;
	}

	public String convertStringArrayToString(EDataType eDataType, Object instanceValue) {
		String[] vec = (String[]) instanceValue;
		// The initial capacity estimates 15 characters per element; the buffer grows past it when
		// needed.
		StringBuffer result = new StringBuffer(vec.length * 15);
		for (int i = 0; i <vec.length ; i++) {
			result.append(vec[i]);
			// The delimiter goes only between elements, so {A, B} is written as A, delimiter, B,
			// and a one-element array is written with no delimiter at all.
			if (i < vec.length -1) {
				result.append(STRING_ARRAY_DELIMITER);
			}
		}
		return result.toString();
	}

	public FieldType createFieldTypeFromString(EDataType eDataType, String initialValue) {
		// get looks up the enumerator by its literal. A literal it does not know yields null,
		// which is turned into an IllegalArgumentException; the enumeration types below follow the
		// same pattern.
		FieldType result = FieldType.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertFieldTypeToString(EDataType eDataType, Object instanceValue) {
		// Null stays null, so an unset value writes no literal. Otherwise the enumerator's
		// toString is written, and the matching create method must accept that text back.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DdsType createDdsTypeFromString(EDataType eDataType, String initialValue) {
		DdsType result = DdsType.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertDdsTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public RefStatus createRefStatusFromString(EDataType eDataType, String initialValue) {
		RefStatus result = RefStatus.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertRefStatusToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public KeywordId createKeywordIdFromString(EDataType eDataType, String initialValue) {
		KeywordId result = KeywordId.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertKeywordIdToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ReservedWordId createReservedWordIdFromString(EDataType eDataType, String initialValue) {
		ReservedWordId result = ReservedWordId.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertReservedWordIdToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DdsLevel createDdsLevelFromString(EDataType eDataType, String initialValue) {
		DdsLevel result = DdsLevel.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertDdsLevelToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DecoratorType createDecoratorTypeFromString(EDataType eDataType, String initialValue) {
		DecoratorType result = DecoratorType.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertDecoratorTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public Usage createUsageFromString(EDataType eDataType, String initialValue) {
		Usage result = Usage.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertUsageToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ParmName createParmNameFromString(EDataType eDataType, String initialValue) {
		ParmName result = ParmName.get(initialValue);
		if (result == null) {
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		}
		return result;
	}

	public String convertParmNameToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public IVisitor createIVisitorFromString(EDataType eDataType, String initialValue) {
		// This and the data types below go to EFactoryImpl's generic conversion; each cast only
		// narrows its result to the declared type.
		return (IVisitor)super.createFromString(eDataType, initialValue);
	}

	public String convertIVisitorToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IISeriesConnection createConnectionFromString(EDataType eDataType, String initialValue) {
		return (IISeriesConnection)super.createFromString(eDataType, initialValue);
	}

	public String convertConnectionToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IISeriesConnectionFactory createConnectionFactoryFromString(EDataType eDataType, String initialValue) {
		return (IISeriesConnectionFactory)super.createFromString(eDataType, initialValue);
	}

	public String convertConnectionFactoryToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EList createEListFromString(EDataType eDataType, String initialValue) {
		return (EList)super.createFromString(eDataType, initialValue);
	}

	public String convertEListToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public Iterator createIteratorFromString(EDataType eDataType, String initialValue) {
		return (Iterator)super.createFromString(eDataType, initialValue);
	}

	public String convertIteratorToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public Object createObjectFromString(EDataType eDataType, String initialValue) {
		return super.createFromString(eDataType, initialValue);
	}

	public String convertObjectToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public URI createURIFromString(EDataType eDataType, String initialValue) {
		return (URI)super.createFromString(eDataType, initialValue);
	}

	public String convertURIToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public InputStream createInputStreamFromString(EDataType eDataType, String initialValue) {
		return (InputStream)super.createFromString(eDataType, initialValue);
	}

	public String convertInputStreamToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public OutputStream createOutputStreamFromString(EDataType eDataType, String initialValue) {
		return (OutputStream)super.createFromString(eDataType, initialValue);
	}

	public String convertOutputStreamToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public NumberFormatException createNumberFormatExceptionFromString(EDataType eDataType, String initialValue) {
		return (NumberFormatException)super.createFromString(eDataType, initialValue);
	}

	public String convertNumberFormatExceptionToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public Calendar createCalendarFromString(EDataType eDataType, String initialValue) {
		return (Calendar)super.createFromString(eDataType, initialValue);
	}

	public String convertCalendarToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public DomPackage getDomPackage() {
		// Returns the package this factory instance is attached to, whereas getPackage below
		// returns the static singleton.
		return (DomPackage)getEPackage();
	}

	public static DomPackage getPackage() {
		return DomPackage.eINSTANCE;
	}

	public DdsComment createDdsComment(DdsLine line) {
		DdsComment result = createDdsComment();
		// Links the new comment to its source line as soon as it is created.
		result.setLine(line);
		return result;
	}

	public ParmLeaf createAmpFieldNameParm(String ddsString) {
		ParmLeaf p;
		p = createParmLeaf();
		// Ampersand field names keep the source text as a raw segment, whereas the graphic and hex
		// literals below store it with setDdsString.
		p.setDecoratorType(DecoratorType.AMPERSAND_LITERAL);
		p.addRawSegment(ddsString);
		return p;
	}

	public ParmLeaf createGraphicParm(String ddsString) {
		ParmLeaf p;
		p = createParmLeaf();
		p.setDecoratorType(DecoratorType.GRAPHIC_LITERAL);
		p.setDdsString(ddsString);
		return p;
	}

	public ParmLeaf createHexParm(String ddsString) {
		ParmLeaf p;
		p = createParmLeaf();
		p.setDecoratorType(DecoratorType.HEX_LITERAL);
		p.setDdsString(ddsString);
		return p;
	}

	public ParmLeaf createQuotedParm(String ddsString, boolean inError, DdsModel dom) {
		ParmLeaf p;
		p = createParmLeaf();
		// The compile error is logged against the new parameter and the model only when the
		// parameter is in error and the logger accepts WARNING; the level check avoids building
		// the record otherwise.
		if (inError && _logger.isLoggable(Level.WARNING)) {
		  _logger.log(LoggingHelper.createCompileError("DDS7508", null, null, p, dom)); 
		}
		// ddsString must be non-empty, since its first character is read. A leading double quote
		// or apostrophe selects the matching quoted decorator, and any other character leaves the
		// decorator as the new parameter had it.
		switch (ddsString.charAt(0)) {
		case '"': p.setDecoratorType(DecoratorType.DOUBLEQUOTED_LITERAL); break;
		case '\'': p.setDecoratorType(DecoratorType.SINGLEQUOTED_LITERAL); break;
		}
		p.setDdsString(ddsString);
		p.setInError(inError);
		return p;
	}

		public ReservedWordParm createReservedWordParm(ReservedWordId id) {
			// Delegates with no location and an empty source string, so an UNKNOWN_LITERAL id
			// created this way gets an empty raw value.
			return createReservedWordParm(id, null, "");
		}

		public ReservedWordParm createReservedWordParm(ReservedWordId id, SourceLocation location, String sourceString) {
			ReservedWordParm p;
			p = createReservedWordParm();
			p.setId(id);
			p.setDecoratorType(DecoratorType.NULL_LITERAL);
			p.setSourceLocation(location);
			// Only unknown reserved words keep their source text; a known id is described by setId
			// alone.
			if (id == ReservedWordId.UNKNOWN_LITERAL) {
			  p.setRawValue(sourceString);
			}
			return p;
		}

	public ParmLeaf createStringParm(String ddsString, SourceLocation location) {
		ParmLeaf p;
		p = createParmLeaf();
		p.setDecoratorType(DecoratorType.NULL_LITERAL);
		// A plain string is stored as a raw segment with no decorator, and the location ties it
		// back to where it came from in the source.
		p.addRawSegment(ddsString);
		p.setSourceLocation(location);
		return p;
	}

	public ObjectName createObjectName(String libraryName, String unqualifiedObjectName) {
		// Built directly rather than through createObjectName(), so an override of the no-argument
		// method does not affect this overload.
		ObjectNameImpl objectName = new ObjectNameImpl();
		objectName.setLibrary(libraryName);
		objectName.setObject(unqualifiedObjectName);
		return objectName;
	}

	public ObjectName createObjectName(String unqualifiedObjectName) {
		ObjectNameImpl objectName = new ObjectNameImpl();
		// The library is left unset, which gives an unqualified name.
		objectName.setObject(unqualifiedObjectName);
		return objectName;
	}

	public DdsComment createAppropriateComment(DdsLine line) {
		// The annotation factory gets the first chance at the line. A null from it means no
		// special comment was made, and a plain DdsComment is built instead.
		SpecialComment comment = AnnotationPackage.eINSTANCE.getAnnotationFactory().createSpecialComment(line);
		if (comment == null) {
			return createDdsComment(line);
		} else {
			return comment;
		}
	}

} //DomFactoryImpl
