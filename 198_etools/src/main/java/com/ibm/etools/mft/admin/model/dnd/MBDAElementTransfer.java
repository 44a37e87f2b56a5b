/*
 * Serializes dragged navigator elements into a private SWT byte-array format and reads them back.
 * javaToNative keeps only the IMBDAElement entries, writes their count, then one record per
 * element through writeMBDAElement. nativeToJava reads the count and calls readMBDAElement that
 * many times, so the two record layouts must change together. The reader yields plain four-slot
 * arrays, not elements. One lazily created instance is shared through getInstance.
 */
package com.ibm.etools.mft.admin.model.dnd;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * Platform-specific class for converting MBDAElements
 * to the native form.
 *
 */
public class MBDAElementTransfer
		extends ByteArrayTransfer
		implements IMBDANavigObjectConstants
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government" +
		" Users Restricted Rights - Use,duplication or disclosure restricted by" +
		" GSA ADP Schedule Contract with Examplesoft Corp.";


	/**
	 * The load-time timestamp makes the format name, and so the registered id, differ between
	 * program runs, so data written by another run is not recognised as this type.
	 */
	private static final String TYPE_NAME = "mbdaelement-transfer-format:" + System.currentTimeMillis();
	/**
	 * SWT maps the name to the id that getTypeIds reports.
	 */
	private static final int TYPEID = registerType(TYPE_NAME);
	private static MBDAElementTransfer icUniqueInstance = null;

	private MBDAElementTransfer()
	{
	}

	/**
	 * Get a unique instance of this class
	 */
	public static MBDAElementTransfer getInstance()
	{
		if (icUniqueInstance == null)
			icUniqueInstance = new MBDAElementTransfer();
		return icUniqueInstance;
	}

	/*
	 * Used by SWT to get unique type ids
	 * for the different platforms.
	 */
	protected int[] getTypeIds()
	{
		return new int[]
		{
			TYPEID
		};
	}

	protected String[] getTypeNames()
	{
		return new String[]
		{
			TYPE_NAME
		};
	}

	/***************************************************************************
	 * Convert from Java to native.
	 * 
	 * @param object array of IMBDAElements.
	 * @param transferData
	 * 
	 */
	protected void javaToNative(Object object, TransferData transferData)
	{
		Object[] javaObjects = (Object[]) object;
		// A null array is treated as empty and writes a count of zero.
		int length = (javaObjects == null) ? 0 : javaObjects.length;
		IMBDAElement[] mbdaelements = new IMBDAElement[length];
		int j = 0;		
		// make IMBDAElement[] rather than Object[]
		for (int i = 0; i < length; i++)
		{
			// Entries that are not elements are dropped, and j counts only the kept ones so the
			// written count matches the records; for [element, text, element] j ends at 2.
			if (javaObjects[i] instanceof IMBDAElement)
				mbdaelements[j++] = (IMBDAElement) javaObjects[i];
		}

		try
		{
			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			DataOutputStream dao = new DataOutputStream(bao);

			// write element count
			dao.writeInt(j);

			// write elements
			for (int i = 0; i < j; i++)
				writeMBDAElement(dao, mbdaelements[i]);

			dao.close();
			bao.close();

			super.javaToNative(bao.toByteArray(), transferData);
		}
		catch (IOException e)
		{
			// On a write failure the error is shown and no data is handed to the platform.
			AdminConsolePluginUtil.openErrorOnException(e);
		}
	}

	/**
	 * Convert from native to Java.
	 * 
	 * @param transferData
	 * @return array of element descriptions, or null if none could be read
	 * 
	 */
	protected Object nativeToJava(TransferData transferData)
	{
		byte[] buffer = (byte[]) super.nativeToJava(transferData);
		// Null means there is no data in this format.
		if (buffer == null)
			return null;
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(buffer));

		try
		{
			int numberElements = dis.readInt();
			Object[] destElements = new Object[numberElements];

			for (int i = 0; i < numberElements; i++)
				destElements[i] = readMBDAElement(dis);

			return destElements;
		}
		catch (IOException e)
		{
			// A truncated or unreadable buffer yields null instead of a partial array.
			return null;
		}		
	}

	private Object[] readMBDAElement(DataInputStream dis) throws IOException
	{
		// type, parent's type, id, cmp type
		Object[] values = new Object[4];

		// Reads in the exact order writeMBDAElement writes: two ints, then two modified UTF-8
		// strings, each led by a two-byte length.
		values[0] = new Integer(dis.readInt());
		values[1] = new Integer(dis.readInt());
		values[2] = dis.readUTF();
		values[3] = dis.readUTF();

		return values;
	}

	private void writeMBDAElement(DataOutputStream dos, IMBDAElement element) throws IOException
	{
		dos.writeInt(element.getType());
		dos.writeInt(element.getParent().getType());
		dos.writeUTF(element.getId());
		CMPArtifactObjectType adapterType = element.getCMPAdapterType();
		// Only the adapter type's text form is written, so the reader gets a string, not the type
		// object.
		dos.writeUTF(adapterType.toString());
	}
}
