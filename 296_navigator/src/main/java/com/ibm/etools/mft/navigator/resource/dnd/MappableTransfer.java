/*
 * Moves drag-and-drop data as serialized arrays of MappableDescriptor objects that name elements
 * which can take part in a map. Outgoing data passes through convertInput, which turns the array
 * into bytes with Java serialization. Incoming bytes pass through convertOutput, which rebuilds
 * the array but only allows the classes listed in isTransferableClass. The nested descriptor class
 * records a kind, a workspace path, a name and a project, worked out either from a message tree
 * element's parent collection or from a file's extension.
 */
package com.ibm.etools.mft.navigator.resource.dnd;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.resource.element.ElementAndAttributeCollection;
import com.ibm.etools.mft.navigator.resource.element.GroupCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.MSGNamedElement;
import com.ibm.etools.mft.navigator.resource.element.MessageCollection;
import com.ibm.etools.mft.navigator.resource.element.TypeCollection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/*
 * A byte array transfer that carries a serialized array of descriptors for selected elements
 * that can take part in a map.
 */
public class MappableTransfer extends ByteArrayTransfer {
	
	/**
	 * The single instance is obtained through getInstance().
	 */
	private MappableTransfer() {
	}
	
	/**
	 * The current time is part of the name, so each run of the program registers its own format
	 * name.
	 */
	private static final String TYPE_NAME = 
			"map-transfer-format:" + System.currentTimeMillis();  //$NON-NLS-1$
	
	/**
	 * Registered when the class is initialized; the returned id is what getTypeIds reports.
	 */
	private static final int TYPEID = 
			registerType(TYPE_NAME);
	
	private static MappableTransfer fInstance;
	
	/**
	 * Lazily creates the shared instance the first time it is asked for.
	 */
	public static MappableTransfer getInstance() {
		if (fInstance == null) // procrastination
			fInstance = new MappableTransfer();
		
		return fInstance;
	}
		
	protected int[] getTypeIds() {
		return new int[]{TYPEID};
	}
	
	protected String[] getTypeNames() {
		return new String[]{TYPE_NAME};
	}
	
	/**
	 * Returns null for null, for non-array input and for an empty array, so no bytes are produced
	 * in those cases. Otherwise the whole array is written as one serialized object.
	 */
	private byte[] convertInput(Object object) {
		if (object == null)
			return null;
		
		if (!object.getClass().isArray()) 
			return null;
		
		if (((Object[]) object).length == 0)
			return null;

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		try {
			new ObjectOutputStream(byteArrayOutputStream).writeObject(object);
		} catch (IOException e) {
		}
		
		byte[] bytes = byteArrayOutputStream.toByteArray();
		return bytes;
	}

	/**
	 * Returns null when reading fails for any reason, including a class that is not allowed, or
	 * when the decoded object is not an array.
	 */
	private Object[] convertOutput(byte[] bytes) {
		Object object = null;
		
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
				// Each class named in the stream is checked before it is loaded; any other name
				// raises InvalidClassException, which the catch below turns into a null result.
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isTransferableClass(desc.getName()))
						throw new InvalidClassException(desc.getName());
					return super.resolveClass(desc);
				}
			};
			object = in.readObject();
		} catch (Exception e) {
			object = null;
		}
		
		if ((object != null) && object.getClass().isArray())
			return (Object[]) object;
		
		return null;
	}

	/**
	 * Object[] is needed because the drag source sends the result of List.toArray(), and String
	 * covers the descriptor's text fields; the int field needs no class lookup.
	 */
	private static boolean isTransferableClass(String className) {
		return Object[].class.getName().equals(className)
			|| MappableDescriptor[].class.getName().equals(className)
			|| MappableDescriptor.class.getName().equals(className)
			|| String.class.getName().equals(className);
	}

	protected void javaToNative(Object object, TransferData transferData) {
		byte[] bytes = convertInput(object);
		super.javaToNative(bytes, transferData);
	}
	
	protected Object nativeToJava(TransferData transferData) {
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		
		if (bytes == null)
			return null;
		
		return convertOutput(bytes);
	}
	
	
	/*
	 * Immutable value object describing a mappable element: its kind, file path, name and project.
	 * The fields are initialized in the ctor.
	 */
	public static final class MappableDescriptor implements Serializable {
		/**
		 * Sentinel for "no kind matched"; the factories return null while the kind is still this
		 * value.
		 */
		private static final int UNINITIALIZED = 0;

		public static final int ELEMENT_ATTRIB = 1;
		public static final int GLOBAL_TYPE = 2;
		public static final int GLOBAL_GROUP = 3;
		public static final int MESSAGE = 4;
		public static final int DATABASE = 5;
		public static final int SCHEMA = 6;
		public static final int TABLE = 7;
		public static final int SP = 8;
		
		protected MappableDescriptor() {
			
		}
		
		public MappableDescriptor(int kind, String filePath, String name, String projectName) {
			this.kind = kind;
			this.filePath = filePath;
			this.name = name;
			this.projectName = projectName;
		}
		
		/**
		 * Dispatches on the runtime type; any other object, including null, yields null.
		 */
		public static MappableDescriptor makeDescriptor(Object candidate) {
			if (candidate instanceof MSGNamedElement) 
				return makeDescriptor((MSGNamedElement) candidate);
			
			if (candidate instanceof IFile) 
				return makeDescriptor((IFile) candidate);
			
			return null;
		}
		
		/**
		 * The kind comes from the parent collection, for example an element under a TypeCollection
		 * becomes GLOBAL_TYPE. The collection's own parent must be an MSGAbstractFile that adapts
		 * to an IResource, or the result is null. The stored name is the element's display text.
		 */
		public static MappableDescriptor makeDescriptor(MSGNamedElement element) {
			if (element == null)
				return null;
			
			Object parent = element.getParent();
			int kind = UNINITIALIZED;

			if (parent instanceof ElementAndAttributeCollection) {
				kind = ELEMENT_ATTRIB;
			}
			else if (parent instanceof GroupCollection) {
				kind = GLOBAL_GROUP;
			}
			else if (parent instanceof TypeCollection) {
				kind = GLOBAL_TYPE;
			}
			else if (parent instanceof MessageCollection) {
				kind = MESSAGE;
			}
			else {
				return null;
			}
			
			Object tmp = ((AbstractTreeElement) parent).getParent();
			
			if (!(tmp instanceof MSGAbstractFile))
				return null;
			
			MSGAbstractFile file = (MSGAbstractFile) tmp;
			tmp = file.getAdapter(IResource.class);
			if (!(tmp instanceof IResource))
				return null;
			
			String filePath = ((IResource) tmp).getFullPath().toString();
			String projectName = ((IResource) tmp).getProject().getName();
			return new MappableDescriptor(kind, filePath, element.getText(), projectName);
		}
		
		/**
		 * The kind comes from the extension, compared case-sensitively: "orders.tblxmi" gives
		 * TABLE with name "orders.tblxmi". A file with another extension or with none gives null.
		 */
		public static MappableDescriptor makeDescriptor(IFile file) {
			int kind = UNINITIALIZED;
			
			String extension = file.getFileExtension();
			
			if ("dbxmi".equals(extension))             //$NON-NLS-1$
				kind = DATABASE;
			else if ("schxmi".equals(extension))       //$NON-NLS-1$
				kind = SCHEMA;
			else if ("tblxmi".equals(extension))       //$NON-NLS-1$
				kind = TABLE;
			
			if (kind == UNINITIALIZED)
				return null;
			
			String projectName = file.getProject().getName();
			String filePath = file.getFullPath().toString();
			
			return new MappableDescriptor(kind, filePath, file.getName(), projectName);
		}
	
		private String projectName;
		private String filePath;
		private String name;
		private int kind;
		public int getKind() { return kind; }
		public String getFilePath() { return filePath; }
		public String getName() { return name; }
		public String getProjectName() { return this.projectName; }
	}
}
