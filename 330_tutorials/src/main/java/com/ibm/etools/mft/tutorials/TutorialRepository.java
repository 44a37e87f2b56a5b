/*
 * Loads a remote tutorial catalogue. connect first probes a main URL with a HEAD request and falls
 * back to a second URL if needed. It then downloads the URL that answered with a GET and parses
 * the JSON body into categories of tutorials. The chosen URL, the connected flag and the parsed
 * categories are instance state that the getters read, so they mean something only after connect
 * has run. Probe failures are thrown as TutorialConnectionException; download and parse failures
 * only set flags.
 */
package com.ibm.etools.mft.tutorials;

import com.ibm.etools.mft.pattern.community.Messages;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.osgi.util.NLS;

public class TutorialRepository
{
    
    private String            name                  = null;
    private String            url                   = null;
    private String            metadata              = null;
    /**
     * Reflects only the most recent GET attempt in readPatternRepositoryJSON.
     */
    private boolean           connected             = false;
    private boolean           parseError            = false;
    /**
     * Null until a parse finds a categories array; getTutorials dereferences it without a check.
     */
    private TutorialCategory[]    tutorialCategories  = null;
    
    // Repository fields
    private String            managerUrl            = null;
    /**
     * Copied as text from top-level keys of the metadata JSON.
     */
    private String            managerVersion        = null;
    private String            downloadableForLocalInstall = null;

    
    public TutorialRepository(String name) {
        super();
        this.name = name;
    }
    
    /**
     * The order of steps matters: testConnection sets this.url, and readMetaData then fetches that
     * URL. If the download fails, metadata is null and parsing is skipped, so categories from any
     * earlier parse stay in place.
     */
    public void connect(String url, String fallback_urls, int timeout) throws TutorialConnectionException
    {
        testConnection(url, fallback_urls, timeout);
        
        this.metadata = readMetaData();
        if (this.metadata != null) parseRepoMetaData(this.metadata);
    }
    
    /**
     * A status from 200 to 399 counts as success, so 301 passes and 404 fails. Only the read
     * timeout is set, in milliseconds; the connect attempt uses the default.
     */
    public void testConnection(String url, String fallback_url, int timeout) throws TutorialConnectionException
    {
        boolean main_repo_error = false;
        // Test connection to pattern repository
        try
        {
            URL conn_url = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) conn_url.openConnection();
            connection.setRequestMethod("HEAD");
            connection.setReadTimeout(timeout);
            int code = connection.getResponseCode();
            if (code < HttpURLConnection.HTTP_OK || code > 399 ) {
                main_repo_error = true;
            }
            // The main URL is recorded even when its status is out of range; the fallback branch
            // then overwrites it or throws.
            this.url = url;
        }
        catch (MalformedURLException e)
        {
            main_repo_error = true;
        }
        catch (IOException e)
        {
            main_repo_error = true;
        }
        
        // The fallback is tried for a malformed main URL, an I/O error or a bad status. Any
        // failure of the fallback becomes a TutorialConnectionException, with the underlying
        // exception attached as the cause when there is one.
        if (main_repo_error)
        {
            // main repo failed - try fallback repo
            try
            {
                URL fb_url = new URL(fallback_url);
                HttpURLConnection fb_connection = (HttpURLConnection) fb_url.openConnection();
                fb_connection.setRequestMethod("HEAD");
                fb_connection.setReadTimeout(timeout);
                int fb_code = fb_connection.getResponseCode();
                if (fb_code < HttpURLConnection.HTTP_OK || fb_code > 399 ) {
                    String message = NLS.bind(Messages.PatternsPreferencePage_RemotePatternRepositories_TestConnectionError, new String[] {
                            url, String.valueOf(fb_code) });
                    throw new TutorialConnectionException(message);
                }
                this.url = fallback_url;
            } catch(MalformedURLException e) {
                String message = Messages.PatternsPreferencePage_RemotePatternRepositories_TestConnectionErrorCustom + e.getMessage();
                throw new TutorialConnectionException(message, e);
            } catch (IOException e)
            {
                String message = Messages.PatternsPreferencePage_RemotePatternRepositories_TestConnectionErrorCustom + e.getMessage();
                throw new TutorialConnectionException(message, e);
            }
        }
    }
    
    private String readMetaData()
    {
        this.metadata = readPatternRepositoryJSON(this.url);
        return metadata;
    }
    
    /**
     * Sends a GET with a browser-like User-Agent and a connect timeout of 5 × 1000 = 5000 ms.
     * Lines are joined without their line breaks, which JSON tolerates. Any exception sets
     * connected to false and returns null; a null URL returns null and leaves connected unchanged.
     */
    private String readPatternRepositoryJSON(String urlToRead)
    {
        String result = null;
        if (urlToRead != null) {
            try
            {
                String USER_AGENT = "Mozilla/5.0";
                URL url = new URL(urlToRead);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                int connectionTimeoutSeconds = new Integer(5).intValue();
                int timeOut = connectionTimeoutSeconds * 1000;
                con.setConnectTimeout(timeOut);
                con.setRequestMethod("GET");
    
                // add request header
                con.setRequestProperty("User-Agent", USER_AGENT);
    
                // getResponseCode sends the request. For status 400 and above, getInputStream then
                // throws, and control falls into the catch.
                con.getResponseCode();
    
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();
    
                while ((inputLine = in.readLine()) != null)
                {
                    response.append(inputLine);
                }
                in.close();
                result = response.toString();
                connected = true;
            }
            catch (Exception e)
            {
                connected = false;
            }
        }
        return result;
    }
    
    public boolean isConnected()
    {
        return this.connected;
    }
    
    /**
     * managerUrl, managerVersion and downloadableForLocalInstall are required: a missing key makes
     * toString throw, which the catch turns into parseError = true. A failure after the categories
     * array has been allocated leaves the remaining slots null.
     */
    private void parseRepoMetaData(String metadata)
    {
        try
        {
            JSONObject json_root = null;
            json_root = (JSONObject) JSONObject.parse(metadata);
            
            if (json_root != null)
            {
                this.managerUrl = json_root.get("managerUrl").toString();
                this.managerVersion = json_root.get("managerVersion").toString();
                this.downloadableForLocalInstall = json_root.get("downloadableForLocalInstall").toString();
                
                Object categoriesObj = json_root.get("categories");
                
                if ((categoriesObj != null) && (categoriesObj instanceof JSONArray))
                {
                    JSONArray categoriesJSONarray = (JSONArray) categoriesObj;
                    
                    // The array is sized to the number of categories, and slot i is filled in
                    // iteration order.
                    tutorialCategories = new TutorialCategory[categoriesJSONarray.size()];
                    Iterator categoriesIter = categoriesJSONarray.iterator();
                    JSONObject categoriesJSONobj;
                    int i = 0;
                    while (categoriesIter.hasNext())
                    {
                        categoriesJSONobj = (JSONObject) categoriesIter.next();
                        TutorialCategory category = new TutorialCategory(categoriesJSONobj.get("name").toString(),
                                                                        categoriesJSONobj.get("description").toString(),
                                                                        categoriesJSONobj.get("descriptionUrl").toString(),
                                                                        categoriesJSONobj.get("iibVersions").toString(),
                                                                        categoriesJSONobj.get("visible").toString());
                        
                        // Process tutorials for each category
                        Object tutorialsObj = categoriesJSONobj.get("tutorials");
                        if ((tutorialsObj != null) && (tutorialsObj instanceof JSONArray))
                        {
                            JSONArray categoryJSONarray = (JSONArray) tutorialsObj;
                            Iterator tutorialsIter = categoryJSONarray.iterator();
                            JSONObject tutorialJSONobj;
                            List<Tutorial>    tutorials        = new ArrayList<Tutorial>();

                            while (tutorialsIter.hasNext())
                            {
                                tutorialJSONobj = (JSONObject)tutorialsIter.next();
                                // Tutorials whose visible value is not "true" are dropped here, so
                                // a category's array holds only visible tutorials. Categories are
                                // kept whatever their own visible flag says.
                                if (Boolean.parseBoolean(tutorialJSONobj.get("visible").toString()))
                                {
                                    // The last argument is the enclosing category's name, which
                                    // gives each tutorial a link back to its category.
                                    Tutorial tutorial = new Tutorial(tutorialJSONobj.get("name").toString(),
                                                                        tutorialJSONobj.get("version").toString(),
                                                                        tutorialJSONobj.get("iibVersions").toString(),
                                                                        tutorialJSONobj.get("shortDesc").toString(),
                                                                        tutorialJSONobj.get("detailsURL").toString(),
                                                                        tutorialJSONobj.get("stepsURL").toString(),
                                                                        tutorialJSONobj.get("zipURL").toString(),
                                                                        tutorialJSONobj.get("barFile").toString(),
                                                                        tutorialJSONobj.get("visible").toString(),
                                                                        tutorialJSONobj.get("tags").toString(),
                                                                        tutorialJSONobj.get("isPattern").toString(),
                                                                        tutorialJSONobj.get("isFavorite").toString(),
                                                                        tutorialJSONobj.get("projects").toString(),
                                                                        parseResPathArray((JSONArray) tutorialJSONobj.get("editorResPaths")),
                                                                        parseDeployedResourcesArray((JSONArray) tutorialJSONobj.get("deployedResources")),
                                                                        categoriesJSONobj.get("name").toString());                                
                                    tutorials.add(tutorial);
                                }
                            }                            
                            category.setTutorials((Tutorial[]) tutorials.toArray(new Tutorial[tutorials.size()]));                            
                        }
                        tutorialCategories[i] = category;
                        i++;
                    }
                } 
            }
            // Also reached when parse returns null; in that case no fields change but the error
            // flag is still cleared.
            parseError = false;            
        }
        catch (Exception e)
        {
            e.printStackTrace();
            parseError = true;
        }
    }
    
    /**
     * Each element must be an object with "type" and "path" keys. A null array or a missing key
     * throws, and the caller's catch then aborts the whole parse.
     */
    private DeployedResource[] parseDeployedResourcesArray(JSONArray jsonArray)
    {
        Iterator jsonIter = jsonArray.iterator();
        JSONObject jsonObj;
        List<DeployedResource> deployedResourcesList = new ArrayList<DeployedResource>();
        
        while (jsonIter.hasNext())
        {
            jsonObj = (JSONObject)jsonIter.next();
            deployedResourcesList.add(new DeployedResource(jsonObj.get("type").toString(), jsonObj.get("path").toString()));                               
        }
        return deployedResourcesList.toArray(new DeployedResource[deployedResourcesList.size()]);
    }
    
    /**
     * Each element needs "id", "editor" and "wspath" keys; a null array or a missing key fails in
     * the same way as for deployed resources.
     */
    private EditorResPath[] parseResPathArray(JSONArray jsonArray)
    {
        Iterator jsonIter = jsonArray.iterator();
        JSONObject jsonObj;
        List<EditorResPath> editorResPathList = new ArrayList<EditorResPath>();
        
        while (jsonIter.hasNext())
        {
            jsonObj = (JSONObject)jsonIter.next();
            editorResPathList.add(new EditorResPath(jsonObj.get("id").toString(), jsonObj.get("editor").toString(), jsonObj.get("wspath").toString()));                               
        }
        return editorResPathList.toArray(new EditorResPath[editorResPathList.size()]);
    }

    
    public TutorialCategory[] getTutorialCategories()
    {
        return this.tutorialCategories;
    }

    /**
     * Flattens all categories in order into one array. This requires tutorialCategories to be set
     * and every category to have a non-null tutorials array.
     */
    public Tutorial[] getTutorials()
    {
        List<Tutorial> allTutorials = new ArrayList<Tutorial>();
        for (int i=0; i<tutorialCategories.length; i++)
        {
            for (int j=0; j<tutorialCategories[i].getTutorials().length; j++)
            {
                allTutorials.add(tutorialCategories[i].getTutorials()[j]);
            }
        }
        return allTutorials.toArray(new Tutorial[allTutorials.size()]);
    }

    
    /**
     * Returns the URL that passed testConnection: the main one, or the fallback when the main one
     * failed.
     */
    public String getConnectionURL()
    {
        return this.url;
    }
    
}
