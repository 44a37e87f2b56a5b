package com.ibm.etools.rsc.core.ui.wizards;

/**
 * This class is used as the data carrier for alias objects.
 */
public class NewCWAliasObject implements Comparable {

   /*
    * This protected member variable contains the value of the name for the new
    * alias object.
    */
   protected String _name;

   /*
    * This protected member variable contains the value of the comment for the new
    * alias object.
    */
   protected String _comment;

   /*
    * This protected member variable contains the value of the host name for the new
    * alias object.
    */
   protected String _hostname;

   /**
    * Constructor - creates with the given name and comment and an empty hostname
    */
   public NewCWAliasObject(String name, String comment) {

      // The empty hostname goes through the three-argument constructor, which also applies the
      // defaults for a null name or comment.
      this(name, comment, "");
   }

   /**
    * Constructor - creates with name, comment and hostname; null values get defaults
    */
   public NewCWAliasObject(String name, String comment, String hostname) {

      // Set the name
      _name = (name == null) ? "SAMPLE" : name;

      // Set the comment
      _comment = (comment == null) ? "" : comment;

      // Set the hostname
      _hostname = (hostname == null) ? "" : hostname;
   }

   /**
    * Override this method to provide the string value of the object
    * @return A string representing this object's value
    */
   public String toString() {

      // return the string
      return _name;
   }

   /**
    * Sets the name
    * @param name java.lang.String The name of the alias.
    */
   public void setName(String name) {

      // Set the name
      _name = name;
   }

   /**
    * Sets the comment
    * @param comment java.lang.String The comment of the alias.
    */
   public void setComment(String comment) {

      // Set the comment
      _comment = comment;
   }

   /**
    * Sets the hostname
    * @param hostname java.lang.String The name of the host for the alias.
    */
   public void setHostname(String hostname) {

      // Set the hostname
      _hostname = hostname;
   }

   /**
    * Returns the name
    * @return java.lang.String The name of the alias.
    */
   public String getName() {
      return _name;
   }

   /**
    * Returns the comment
    * @return java.lang.String The comment of the alias.
    */
   public String getComment() {
      return _comment;
   }

   /**
    * Returns the hostname
    * @return java.lang.String The name of the host for the alias.
    */
   public String getHostname() {
      return _hostname;
   }

   // --------------------------------------------------------------------------
   //                          Interface Method
   //
   // In order to sort this object with other instances of this object, it
   // implements the Comparable interface.
   //
   // Instances are ordered by name; any other object compares as equal.
   // --------------------------------------------------------------------------

   public int compareTo(Object anotherObject) {
      if (anotherObject instanceof NewCWAliasObject) {
         // A null argument fails the instanceof test and returns 0 instead of throwing.
         return getName().compareTo(((NewCWAliasObject) anotherObject).getName());
      }
      else {
         return 0;
      }
   }
}
