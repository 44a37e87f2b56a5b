package com.ibm.etools.webpage.template;

/** Names of the page template comment tags (<!-- tpl:insert ... -->, <!-- tpl:put ... -->, ...). */
public interface PageTemplateCommentConstants {
}
