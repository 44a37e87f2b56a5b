package com.ibm.etools.mft.connector.db.sqleditor;

import com.ibm.etools.mft.connector.db.sqlbuilder.Messages;
import com.ibm.etools.mft.connector.db.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.mft.connector.db.sqlbuilder.views.BuilderUtility;
import com.ibm.etools.mft.connector.db.sqlbuilder.views.insert.InsertTableElement;
import com.ibm.etools.mft.rdb.protocol.RDBDataTypeConverter;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.xml.utils.XMLChar;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.modelbase.sql.datatypes.DataType;
import org.eclipse.datatools.modelbase.sql.datatypes.PredefinedDataType;
import org.eclipse.datatools.modelbase.sql.datatypes.UserDefinedType;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionColumn;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * A utility class that contains static methods which are commonly used in the data service package
 */
public class DataServiceUtil {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static final String ESCAPE_QUOTE = "\""; //$NON-NLS-1$

	/*
	 * The list of data types which are not supported
	 */
	public static final String[] UNSUPPORTED_DATATYPES = {"BLOB", "CLOB", "DBCLOB", "LONG VARCHAR", "LONG VARGRAPHIC", "XML"};  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$
	
	private static final String REGEX_FINAL = "[+-]?((\\d+(\\.\\d*)?)|(\\.\\d+))([eE][+-]?\\d+)?"; //$NON-NLS-1$

	private static final String REGEX_HEX = "^[0-9A-Fa-f]+$"; //$NON-NLS-1$
	
	/**
	 * Returns the array list of DBM projects referenced by the given iProject.
	 * 
	 * @param iProject
	 *            The project which we want to know if it references a DBM project.
	 * @return The array list of referenced DBM projects
	 */
	public static ArrayList<IProject> getReferencedDBMProjects(IProject iProject) {
		// Holds projects from every depth of the reference graph; a project reached through two
		// paths is added twice.
		ArrayList<IProject> iDBMProjects = new ArrayList<IProject>();

		// Any failure, such as a closed project or a missing nature lookup, stops the scan and
		// returns what was collected so far.
		try {
			IProject[] referencedProjects = iProject.getReferencedProjects();
			for (int i = 0; i < referencedProjects.length; i++) {
				if (referencedProjects[i].isOpen()
						&& referencedProjects[i].hasNature("com.ibm.datatools.core.ui.DatabaseDesignNature")) //$NON-NLS-1$
				{
					iDBMProjects.add(referencedProjects[i]);
				} else {
					// Only a non-matching project is searched further, so projects behind a DBM
					// project are not collected. A reference cycle between closed or non-DBM
					// projects recurses without end.
					ArrayList<IProject> iDBMProjects1 = getReferencedDBMProjects(referencedProjects[i]);
					iDBMProjects.addAll(iDBMProjects1);
				}
			}
		} catch (Exception e) {
		}

		return iDBMProjects;
	}

	/**
	 * Returns a DBM file, specified by the given DBM file name, from the given iProjects. If the DBM file is not found, then return null.
	 * 
	 * @param iDatabaseProjects
	 * @param dbmName
	 * @return A DBM file, specified by the given DBM file name, from the given iProjects, or null.
	 */
	public static IFile getDBMFileFromReferencedProjects(ArrayList<IProject> iDatabaseProjects, String dbmName) {
		try {

			IResource[] iResources;
			// Projects are searched in list order and the first matching file wins; only top-level
			// members are checked, not subfolders.
			for (int j = 0; j < iDatabaseProjects.size(); j++) {
				iResources = iDatabaseProjects.get(j).members();

				for (int i = 0; i < iResources.length; i++) {
					if (iResources[i] instanceof IFile) {
						if (iResources[i].getName().equals(dbmName)) {
							return (IFile) iResources[i];
						}
					}
				}
			}
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * This method sets iReferencedProject to be the referenced project of iProject.
	 * 
	 * @param iProject
	 *            The project which we want to set a referenced project
	 * @param iReferencedProject
	 *            The project which will be set as referenced project
	 */
	public static void setProjectReference(IProject iProject, IProject iReferencedProject) {
		// Compared by identity, so a project never references itself; an existing reference is not
		// checked and can be appended again.
		if (iProject != iReferencedProject) {
			try {
				IProjectDescription iProjectDescription = iProject.getDescription();
				IProject[] oldReferencedProjects = iProjectDescription.getReferencedProjects();

				// create new projects array
				int oldSize = oldReferencedProjects.length;
				// The new array is one longer, with the added project last, after the existing
				// references in their old order.
				IProject[] newReferencedProjects = new IProject[oldSize + 1];
				System.arraycopy(oldReferencedProjects, 0, newReferencedProjects, 0, oldSize);
				newReferencedProjects[oldSize] = iReferencedProject;

				// set project description references
				iProjectDescription = iProject.getDescription();
				iProjectDescription.setReferencedProjects(newReferencedProjects);

				// set the description back to the workspace
				iProject.setDescription(iProjectDescription, null);
			} catch (CoreException e) {
				// A failure to read or write the description leaves the workspace references
				// unchanged.
				UtilityPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * Validate the name as a valid XML NCName construct that contains no dot.
	 * 
	 * @param name
	 *            the name of the element
	 * @return <code>true</code> if the name of element is a valid NCName construct. <code>false</code> otherwise.
	 */
	public static boolean isValidName(String name) {
	    // Dots are rejected on top of the NCName rules, so "a.b" returns false even though it is a
	    // valid NCName.
	    if (XMLChar.isValidNCName(name) && !name.contains(".")) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns the name unchanged if it is already enclosed in double quotes or is a valid name.
	 * Otherwise this method encloses it with the double quotes ("), doubling any single or double
	 * quotes it contains.
	 * 
	 * @param name
	 *           the name to check
	 * @return the name, enclosed with double quotes where needed
	 */
	
	public static String encloseEscapeQuoteForSpecialChars(String name)
	{
		// A name already wrapped in quotes is trusted as escaped and returned as is. A lone "\""
		// both starts and ends with a quote, so it is also returned unchanged.
		if (name.startsWith(ESCAPE_QUOTE) && name.endsWith(ESCAPE_QUOTE))
		{
			return name;
		}
		
		// Quotes are checked before validity so every embedded quote is doubled, e.g. a"b becomes
		// "a""b".
		if(name.contains(ESCAPE_QUOTE) || name.contains("'"))
		{
			return ESCAPE_QUOTE + convertOneQuoteToTwoQuotes(name) + ESCAPE_QUOTE;
		}
		
		// check if String is valid
		if (isValidName(name)) {
			return name;
		}


		return ESCAPE_QUOTE + name + ESCAPE_QUOTE;
	}
	
	/**
	 * 
	 * * This method doubles every single or double quote
	 * 
	 * @param aWord 
	 *           the string to convert
	 * @return String with doubled double quotes <b>"ID"<b> - <b>""ID""<b>
	 * @return single quotes are doubled as well
	 */
	public static String convertOneQuoteToTwoQuotes(String aWord) {
		String convertWord = "";
		// Walks backwards and prepends, so output keeps input order: a'b becomes a''b.
		for (int i = aWord.length() - 1; i >= 0; i--) {
			if (aWord.charAt(i) == '\"') {
				convertWord = "\"\"" + convertWord;
			} 
			else if (aWord.charAt(i) == '\''){
				convertWord = "''" + convertWord;
			}
			else {
				convertWord = aWord.charAt(i) + convertWord;
			}
		}
		return convertWord;

	}

	/**
	 * This method revert back <b>""ID""<b> <b>"ID"<b>
	 * <b>''This is''<\b> <b>'This is'<\b>
	 * @param oldString String with doubled quotes to be reverted
	 * @return the string with each pair of quotes replaced by a single quote
	 */
	public static String revertConversionFromTwoQuotesToOneQuote(String oldString) {
		// Strings under two characters can hold no quote pair.
		if ((oldString.length() < 2)) {
			return oldString;
		}

		String newString = "";
		// n is the last index. The loop stops one short of it, so each branch appends the final
		// character itself when the next index is n.
		for (int i = 0,n =oldString.length()-1; i < oldString.length()-1; i++) {
			if(oldString.charAt(i)=='\"' && oldString.charAt(i+1)=='\"'){
				newString+='\"';
				i++;
				// After skipping a pair, the final character is appended here. For "x""y" the pair
				// is consumed and y is then added.
				if((i+1)==n)
				{
					newString+=oldString.charAt(n);
				}
			} else if(oldString.charAt(i)=='\'' && oldString.charAt(i+1)=='\''){
				newString+='\'';
				i++;
				if((i+1)==n)
				{
					newString+=oldString.charAt(n);
				}
			} else {
				newString += oldString.charAt(i);
				if((i+1)==n)
				{
					newString+=oldString.charAt(i+1);
				}
			}
		}
		return newString;
	}

	/**
	 * This method validates data type of the column.
	 * 
	 * @param column
	 *            the ValueExpressionColumn instance which will be validated
	 * @param openErrorDialog
	 *            If this value is true and the data type is not supported, open error dialog
	 * @return false if the data type is one of UNSUPPORTED_DATATYPES or User Defined, true otherwise
	 */
	public static boolean validateColumnDataType(ValueExpressionColumn column, boolean openErrorDialog) {
		return validateColumnDataType(column.getDataType(), column.getName(), openErrorDialog);
	}
	
	/**
	 * This method validates data type of the column.
	 * 
	 * @param column
	 *            the Column instance which will be validated
	 * @param openErrorDialog
	 *            If this value is true and the data type is not supported, open error dialog
	 * @return false if the data type is one of UNSUPPORTED_DATATYPES or User Defined, true otherwise
	 */
	public static boolean validateColumnDataType(Column column, boolean openErrorDialog) {
		return validateColumnDataType(column.getDataType(), column.getName(), openErrorDialog);
	}
	
	/**
	 * This method validates data type of the column.
	 * 
	 * @param dataType
	 *            The DataType instance which will be validated
	 * @param columnName
	 * 			  Name of the column
	 * @param openErrorDialog
	 *            If this value is true and the data type is not supported, open error dialog
	 * @return false if the data type is one of UNSUPPORTED_DATATYPES or User Defined, true otherwise
	 */
	public static boolean validateColumnDataType(DataType dataType, String columnName, boolean openErrorDialog) {
		boolean isValid = true;
		String name = dataType.getName();

		// User defined types are not supported
		if (dataType instanceof UserDefinedType) {
			isValid = false;
		}
		// Predefined types
		else {
			for (int i = 0; i < UNSUPPORTED_DATATYPES.length; i++) {
				if (UNSUPPORTED_DATATYPES[i].equals(name)) {
					isValid = false;
					break;
				}
			}
		}

		if (!isValid && openErrorDialog) {
			// Needs an active workbench window, so it is only usable from the UI thread.
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					Messages.ERROR,
					NLS.bind(Messages.Error_UnsupportedDataType, new Object[] { columnName, name }));
		}

		return isValid;
	}


	/**
	 * Get an appropriate delimiter for host variable, based on the database platform of the given model
	 * 
	 * @param model
	 * 			  the model whose database definition supplies the marker, or null
	 * @return a delimiter for host variable
	 */
	public static String getProperHostDelimiter(SQLDomainModel model) {
		String hostVariableDelimiter = ":"; //$NON-NLS-1$
		if(model != null && model.getDatabaseDefinition() != null) {
			// The marker from the database definition replaces the default ":".
			hostVariableDelimiter = model.getDatabaseDefinition().getHostVariableMarker();
		}
		return hostVariableDelimiter;
	}

	/**
	 * Validate if the given string is a valid numeric constant.
	 * For example, +1.0e3 is accepted as a valid numeric constant.
	 *  
	 * @param str
	 * 			 string to be validated
	 * @return true if str is a valid numeric constant
	 */
	public static boolean validateNumericConstant(String str) {
		// An empty string counts as valid in all three validators, so a cleared field raises no
		// error.
		if(str.isEmpty()) return true;
		boolean isValid = true;
		Pattern pattern = Pattern.compile(REGEX_FINAL);
		Matcher matcher = pattern.matcher(str);
		isValid = matcher.matches();
		if(!isValid) {
			return false;
		}
		return isValid;
	}

	/**
	 * Validate if the given string is a valid string constant (including character constant and hexadecimal constant)
	 * 
	 * @param str
	 * 			 string to be validated
	 * @return true if str is a valid string constant (including character constant and hexadecimal constant)
	 */
	public static boolean validateStringConstant(String str) {
		if(str.isEmpty()) return true;
		boolean isValid = true;
		
		// hexadecimal constant
		if((str.startsWith("X'") || str.startsWith("x'")) && str.endsWith("'")) { //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
			// A value of exactly X'' has length 3, skips the hex check and is accepted as empty.
			if (str.length() > 3) {
				String hex = str.substring(2, str.length() - 1);
				Pattern pattern_Hex = Pattern.compile(REGEX_HEX);
				Matcher matcher_Hex = pattern_Hex.matcher(hex);
				isValid = matcher_Hex.matches();
				if(!isValid) {
					return false;
				}
			}
			return isValid;
		}
		
		// character constant
		if((str.startsWith("N'") || str.startsWith("'")) && str.endsWith("'")) { //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
			return true;
		}
		return false;
	}

	/**
	 * Validates if the given input parameter name is valid.
	 * For example, :id is valid.
	 *  
	 * @param inputParameter
	 * 			  name of the input parameter to be validated
	 * @param hostMarker
	 * 			  the host variable marker the name must start with
	 * @return true if inputParameter is a valid input parameter
	 */
	public static boolean validateInputParameterName(String inputParameter, String hostMarker) {
		if(inputParameter.isEmpty()) return true;
		boolean isValid = true;
		if(inputParameter.startsWith(hostMarker)) {
			// Only the first character is stripped, so this assumes a one-character marker. A bare
			// marker such as ":" is accepted.
			if(inputParameter.length() > 1) {
				isValid = BuilderUtility.isValidESQLIdentifier(inputParameter.substring(1));
				if(!isValid) {
					return false;
				}
			}
			return isValid;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Validates if the given input value and display a proper status message
	 * 
	 * @param input the value to validate
	 * @param element the element that will contain the value, if available. Otherwise, pass null.
	 * @param hostMarker the host language marker
	 * @param notifier object used for reporting status
	 * @return the validated input value
	 */
	public static String validateInputValue(String input, Object element, String hostMarker, IStatusNotifier notifier) {
		if (input == null || input.isEmpty()) {
			notifier.hideStatus(notifier.getStatus());
			// Empty or null input is turned into the SQL literal NULL.
			input = "NULL"; //$NON-NLS-1$
		} else if (input.startsWith(hostMarker)) {
			if (!validateInputParameterName(input, hostMarker)) {
				notifier.showStatus(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbsqleditor", 0, NLS.bind(Messages.Error_InvalidHostVariableName, //$NON-NLS-1$
						new Object[] { input }),null));
			} else {
				notifier.hideStatus(notifier.getStatus());
			}
		} else if (input.endsWith("'") &&  //$NON-NLS-1$
					(input.startsWith("'") || input.startsWith("N'"))) { //$NON-NLS-1$  //$NON-NLS-2$ 
			notifier.hideStatus(notifier.getStatus());
		} else if (input.endsWith("'") && (input.startsWith("X'") || input.startsWith("x'"))) { //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
			if(!validateStringConstant(input)) {
				notifier.showStatus(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbsqleditor", 0, Messages.Error_InvalidHexadcimalValue, null)); //$NON-NLS-1$
			} else {
				notifier.hideStatus(notifier.getStatus());
			}
		} else {
			if (validateNumericConstant(input)) {
				notifier.hideStatus(notifier.getStatus());
			} else {
				// Make sure the input value is wrapped with implicit conversion marks
				if(element == null) {
					notifier.hideStatus(notifier.getStatus());
				} else {
					DataType dataType = null;
					if(element instanceof TableItem) {
						Object tableItemElement = ((TableItem)element).getData();
						if(tableItemElement instanceof InsertTableElement) {
							ValueExpressionColumn column = ((InsertTableElement)tableItemElement).getColumn();
							if(column != null) dataType = column.getDataType();
						}
					}
					if (dataType != null && dataType instanceof PredefinedDataType) {
						PredefinedDataType predefinedDataType = (PredefinedDataType) dataType;
						if (RDBDataTypeConverter.isSupportedNumericDataType(predefinedDataType.getPrimitiveType().getValue())) {
							notifier.showStatus(new Status(IStatus.ERROR, "com.ibm.etools.mft.connector.dbsqleditor", 0, Messages.Error_InvalidNumericValue, null)); //$NON-NLS-1$
						} else {
							// GRAPHIC columns get the N'' prefix, e.g. abc becomes N'abc'. Other
							// character types become 'abc'. Embedded quotes are not doubled.
							if(dataType.getName().equals("GRAPHIC")) {
								input = "N'" + input + "'"; //$NON-NLS-1$  //$NON-NLS-2$
							} else {
								input = "'" + input + "'"; //$NON-NLS-1$  //$NON-NLS-2$
							}							
							notifier.hideStatus(notifier.getStatus());
						}
					}
					else {
						notifier.hideStatus(notifier.getStatus());
					}
				}
			}
		}
		return input;
	}
}
