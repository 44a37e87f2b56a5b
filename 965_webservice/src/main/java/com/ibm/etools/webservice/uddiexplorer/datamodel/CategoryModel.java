/*
 * Builds a category tree from a text file whose lines hold a code, key, name and parent key
 * separated by '#', and installs it as the root of a private model. Elements are indexed by key in
 * a hashtable, so each line can link to a parent read earlier. Construct, call loadData, then read
 * the tree through getRootElement.
 */
package com.ibm.etools.webservice.uddiexplorer.datamodel;

import com.ibm.etools.webservice.datamodel.BasicModel;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.wstk.service.util.Category;
import com.ibm.wstk.service.util.InvalidCategoryException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * CategoryModel
 */
public class CategoryModel {

	/** Category elements hashtable. */
	private Hashtable fCategoryElements = null;
	/** Category model. */
	private Model fModel = null;

	/**
	 * Used to strip one pair of surrounding quotes from a name, e.g. "Farming" in quotes becomes
	 * Farming.
	 */
	private final boolean isEnclosedInQuotes(String value) {
		return value.startsWith("\"") && value.endsWith("\"");
	}

	/**
	 * Load Global Classification System data and sets it to the root element in the model.
	 */
	public final void loadData(String dataFilename) {

		BufferedReader dataFile;
		Element rootCategory;
		Element parentCategory;
		CategoryElement childCategory;

		rootCategory = null;

		try {

			// Read data from file
			dataFile = new BufferedReader(new FileReader(dataFilename));
			String categoryInfo = null;
			while ((categoryInfo = dataFile.readLine()) != null) {
				/**
				 *  All data is of type String, read in string tokens
				 *  code # keyValue # name # keyValueParent.
				 */

				StringTokenizer tokenizer = new StringTokenizer(categoryInfo, "#");

				// Each line needs four non-empty tokens; StringTokenizer skips empty ones, so a
				// line like "a##b" yields only two.
				String code = tokenizer.nextToken().toUpperCase();

				if (rootCategory == null) {
					// The root is made once, named after the upper-cased code of the first line.
					rootCategory = new CategoryElement(code, null, fModel);
					fModel.setRootElement(rootCategory);
				}

				String keyValue = tokenizer.nextToken();

				String name = tokenizer.nextToken();

				if (isEnclosedInQuotes(name))
					name = name.substring(1, name.length() - 1);

				String keyValueParent = tokenizer.nextToken();

				// Does this category exist?
				childCategory = (CategoryElement) fCategoryElements.get(keyValue);
				// An element already stored under this key, such as a placeholder, is reused;
				// setCategory renames it from the new category.
				if (childCategory != null)
					childCategory.setCategory(new Category(code, name, keyValue));
				else
					childCategory = new CategoryElement(name, new Category(code, name, keyValue), fModel);

				// A line whose parent key equals its own key is top-level and hangs off the root.
				if (keyValueParent.equals(keyValue))
					parentCategory = rootCategory;
				else
					parentCategory = (Element) fCategoryElements.get(keyValueParent);

				// With no parent known yet, a placeholder named "temp" is stored under the parent
				// key, and this child is not connected.
				if (parentCategory == null) {
					// Create a new wrapper CategoryElement for placeholder
					CategoryElement temp = new CategoryElement("temp", new Category(code, "", keyValueParent), fModel);
					fCategoryElements.put(keyValueParent, temp);
				} else {
					parentCategory.connect(childCategory, CategoryElement.REL_SUBCATEGORIES, CategoryElement.REL_OWNER);
				}
				
				// Stored after linking so later lines can use it as a parent; a repeated key
				// replaces the earlier entry.
				fCategoryElements.put(keyValue, childCategory);
			}
			dataFile.close();
		} catch (FileNotFoundException e) {
			// Errors are only printed, so loading stops and keeps the part of the tree already
			// built.
			System.out.println("FileNodeFoundException: " + e.getMessage());
		} catch (IOException e) {
			System.out.println("IOException: " + e.getMessage());
		} catch (InvalidCategoryException e) {
			System.out.println("InvalidCategoryException: " + e.getMessage());
		}
	}
	public final Element getRootElement() {
		return fModel.getRootElement();
	}
	public CategoryModel() {

		super();
		fCategoryElements = new Hashtable();
		fModel = new BasicModel("");
	}
}
