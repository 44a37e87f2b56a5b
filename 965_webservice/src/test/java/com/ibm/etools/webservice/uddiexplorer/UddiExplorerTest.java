/*
 * JUnit tests of explorer actions and of the node tree. Registry URLs point at port 1 on
 * localhost, which the tests expect to be unreachable, so only validation and failure paths run.
 * MessageQueue is a single shared instance, so tests drain it with getMessagesFromList to keep
 * earlier messages out of later checks.
 */
package com.ibm.etools.webservice.uddiexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webservice.datamodel.BasicModel;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.uddiexplorer.actions.FindAllOwnedBusEntitiesAction;
import com.ibm.etools.webservice.uddiexplorer.actions.FindBusByNameAction;
import com.ibm.etools.webservice.uddiexplorer.actions.LoginAction;
import com.ibm.etools.webservice.uddiexplorer.actions.MessageQueue;
import com.ibm.etools.webservice.uddiexplorer.actions.OpenRegistryAction;
import com.ibm.etools.webservice.uddiexplorer.actions.RefreshResultAction;
import com.ibm.etools.webservice.uddiexplorer.datamodel.CategoryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.QueryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RegistryElement;
import com.ibm.etools.webservice.uddiexplorer.datamodel.RootElement;
import com.ibm.etools.webservice.uddiexplorer.viewmodel.CategoryNode;
import com.ibm.etools.webservice.viewmodel.Node;
import com.ibm.etools.webservice.viewmodel.NodeManager;
import com.ibm.wstk.service.util.Category;
import java.util.Hashtable;
import org.junit.Test;

/** The UDDI explorer's actions and view model tree; no UDDI registry can be reached here. */
public class UddiExplorerTest {

  /**
   * Pairs alternating arguments: props("a", "1", "b", "2") gives {a=1, b=2}. An odd count throws
   * ArrayIndexOutOfBoundsException at kv[i + 1].
   */
  private static Hashtable props(String... kv) {
    Hashtable t = new Hashtable();
    for (int i = 0; i < kv.length; i += 2)
      t.put(kv[i], kv[i + 1]);
    return t;
  }

  @Test
  public void openRegistryAddsARegistryOnceAndRejectsABadUrl() {
    Model model = new BasicModel("explorer");
    RootElement root = new RootElement("root", model);
    OpenRegistryAction open = new OpenRegistryAction(root);
    // A name and an inquiry URL are enough; run then adds a registry element under root.
    assertTrue(open.populatePropertyTable(props("registryName", "test", "inquiryURL", "http://localhost:1/uddi")));
    assertTrue(open.run());
    RegistryElement reg = (RegistryElement) root.getElements(RootElement.REL_REGISTRIES).nextElement();
    assertEquals("http://localhost:1/uddi", reg.getServiceRegistryProxy().getInquiryURL());
    // Opening a registry does not log in.
    assertFalse(reg.isLoggedIn());
    MessageQueue.getInstance().getMessagesFromList();

    // The same table run again names "test" a second time and is refused.
    assertFalse("same name twice", open.run());
    open.populatePropertyTable(props("registryName", "other", "inquiryURL", "not a url"));
    // An unparsable URL fails too, so root still holds one registry.
    assertFalse(open.run());
    assertEquals(1, root.getNumberOfElements(RootElement.REL_REGISTRIES));
  }

  @Test
  public void findByNameValidatesThenFailsPlainlyAndRefreshReruns() throws Exception {
    Model model = new BasicModel("explorer");
    RegistryElement reg = new RegistryElement("test", model,
        new com.ibm.wstk.service.registry.ServiceRegistryProxy(new java.net.URL("http://localhost:1/uddi")));
    FindBusByNameAction find = new FindBusByNameAction(reg);
    // The queue is drained here, so the checks below see only this test's messages.
    MessageQueue.getInstance().getMessagesFromList();

    // A blank result name and a non-numeric maxSearchSet are both bad, while maxNoResults "5" is
    // fine.
    find.populatePropertyTable(props("resultName", " ", "searchName", "a", "maxSearchSet", "x", "maxNoResults", "5"));
    assertFalse(find.run());
    String msgs = MessageQueue.getInstance().getMessagesFromList();
    // Both bad fields are reported in one run, so validation does not stop at the first.
    assertTrue(msgs, msgs.contains("MSG_ERROR_INVALID_QUERY_NAME") && msgs.contains("MSG_ERROR_INVALID_MAX_SEARCH_SET"));
    assertFalse(msgs.contains("MSG_ERROR_INVALID_MAX_NO_RESULTS"));
    // No query element exists after a failed validation.
    assertEquals(0, reg.getNumberOfElements("query"));

    find.populatePropertyTable(props("resultName", "q1", "searchName", "a", "maxSearchSet", "100", "maxNoResults", "5"));
    // With valid input, the query q1 is created even though the search fails, and it holds no
    // entities.
    assertFalse(find.run());
    assertTrue(MessageQueue.getInstance().getMessagesFromList().contains("can't be reached"));
    QueryElement query = (QueryElement) reg.getElements("query").nextElement();
    assertEquals("q1", query.getName());
    assertEquals(0, query.getNumberOfElements(QueryElement.REL_BUSINESS_ENTITIES));

    // Refreshing reruns the search, fails again, and still leaves one query.
    assertFalse(new RefreshResultAction(query).run());
    assertEquals(1, reg.getNumberOfElements("query"));
  }

  @Test
  public void categoryTreeGetsIdsFromItsNodeManager() throws Exception {
    Model model = new BasicModel("categories");
    CategoryElement root = new CategoryElement("NAICS", new Category("NAICS", "All", "0"), model);
    CategoryElement retail = new CategoryElement("Retail", new Category("NAICS", "Retail", "44"), model);
    CategoryElement food = new CategoryElement("Food", new Category("NAICS", "Food", "445"), model);
    // Each connect links the parent by REL_SUBCATEGORIES and the child back by REL_OWNER.
    root.connect(retail, CategoryElement.REL_SUBCATEGORIES, CategoryElement.REL_OWNER);
    retail.connect(food, CategoryElement.REL_SUBCATEGORIES, CategoryElement.REL_OWNER);

    NodeManager manager = new NodeManager();
    CategoryNode top = new CategoryNode(manager, root, 0);
    // Building the subtree gives top, Retail and Food nodes, each taking the manager's next id, so
    // a child's id is higher than its parent's.
    top.createChildren();
    Node retailNode = (Node) top.getChildNodes().elementAt(0);
    Node foodNode = (Node) retailNode.getChildNodes().elementAt(0);
    // The expected name joins the element name Food with 445 from its Category.
    assertEquals("Food [445]", foodNode.getNodeName());
    assertSame(foodNode, manager.getNode(foodNode.getNodeId()));
    assertTrue(foodNode.getNodeId() > retailNode.getNodeId());

    assertTrue(manager.setSelectedNodeId(foodNode.getNodeId()));
    // Removing Retail also forgets Food below it and, because Food was selected, leaves nothing
    // selected.
    manager.removeNode(retailNode);
    assertNull(manager.getNode(foodNode.getNodeId()));
    assertEquals(-1, manager.getSelectedNodeId());
    // A forgotten id can no longer be selected, while the top node stays registered.
    assertFalse(manager.setSelectedNodeId(foodNode.getNodeId()));
    assertSame(top, manager.getNode(top.getNodeId()));
  }

  @Test
  public void ownedEntitiesNeedALoginThatFailsWithoutARegistry() throws Exception {
    RegistryElement reg = new RegistryElement("test", new BasicModel("explorer"),
        new com.ibm.wstk.service.registry.ServiceRegistryProxy(new java.net.URL("http://localhost:1/uddi")));
    // Finding owned entities needs a login action bound to the same registry.
    FindAllOwnedBusEntitiesAction owned = new FindAllOwnedBusEntitiesAction(reg, new LoginAction(reg));
    // With only userId given, the login inputs are incomplete and the table is rejected.
    assertFalse("login inputs missing", owned.populatePropertyTable(props("userId", "u")));
    // A publish URL, a user id and a password are accepted.
    assertTrue(owned.populatePropertyTable(props("publishURL", "http://localhost:1/publish", "userId", "u", "passwd", "p")));
    // The login against the unreachable registry fails, so run fails, the registry stays logged
    // out and no query is made.
    assertFalse(owned.run());
    assertFalse(reg.isLoggedIn());
    assertEquals(0, reg.getNumberOfElements("query"));
    // Drained so this test's failure messages do not reach other tests.
    MessageQueue.getInstance().getMessagesFromList();
  }
}
