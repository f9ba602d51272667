/*
 * Session-scoped JSF bean named "Navbar" that keeps the eight top-level navigation links and which
 * of them is active. The page passes the chosen link id as the "linkID" request parameter;
 * doLinkSelection marks that link, and its parent if it has one, active and all others inactive,
 * then returns a redirecting JSF outcome. setActive does the same marking for a given id without
 * navigating.
 */
package gov.zenleza.ncct.actor.nav;

import gov.zenleza.ncct.actor.utils.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

@ManagedBean(name = "Navbar")
@SessionScoped
public class Navbar{

	private List<NavbarLink> navbarLinks;

	/**
	 * Every link starts inactive, visible, not a dropdown, with parent id "navbar" and a URL of
	 * its id plus "?faces-redirect=true".
	 */
	public Navbar() {
        navbarLinks = new ArrayList<NavbarLink>();
        
        navbarLinks.add(createLink("home", "Home", "home?faces-redirect=true", "navbar" , false,false,false));
        navbarLinks.add(createLink("collections", "Data Collections", "collections?faces-redirect=true", "navbar" , false,false,false));
        navbarLinks.add(createLink("searchidentifier", "Identifier Search", "searchidentifier?faces-redirect=true", "navbar" , false,false,false));
        navbarLinks.add(createLink("assaysCategory", "Assays", "assaysCategory?faces-redirect=true", "navbar" , false,false,false));
        navbarLinks.add(createLink("chemical", "Chemical", "chemical?faces-redirect=true", "navbar" , false,false,false));
        navbarLinks.add(createLink("externalLinks", "External Links", "externalLinks?faces-redirect=true", "navbar" , false,false,false));
        navbarLinks.add(createLink("download", "Download", "download?faces-redirect=true", "navbar" , false,false,false));
        navbarLinks.add(createLink("help", "Help", "help?faces-redirect=true", "navbar" , false,false,false));
	}

	private NavbarLink createLink(String id, String name, String url, String parentId, boolean active, boolean hidden, boolean dropdown) {
			NavbarLink l = new NavbarLink();
			l.setId(id);
			l.setName(name);
			l.setParentId(parentId);
			l.setUrl(url);
			l.setActive(active);
			l.setHidden(hidden);
			l.setDropdown(dropdown);
			return l;
	}
	
    private String structureSearchClass="";

    public String doLinkSelection() {
    	
    	Util.println(false,"doLinkSelection()");
	    ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
	    Map<String, String> parameterMap = externalContext.getRequestParameterMap();
	    // When the parameter is missing, linkID is null, so no link matches, every link ends
	    // inactive, and the outcome becomes "null?faces-redirect=true".
	    String linkID = parameterMap.get("linkID");
	    
	    Util.println(false,"linkID=" + linkID);

	    for(NavbarLink navbarLink: navbarLinks) {
			navbarLink.setActive(false);
			if(navbarLink.getId().equals(linkID)) {
				navbarLink.setActive(true);
				if(navbarLink.getParent()!=null) {
					navbarLink.getParent().setActive(true);
				}
			}
		}

	    // The outcome is built from linkID itself rather than from a stored link URL; for example
	    // linkID "help" gives "help?faces-redirect=true".
	    String url =  linkID +"?faces-redirect=true";
	    Util.println(false,"navigation url = " + url);
	    return url;
    }
    

	/**
	 * Matching is exact and case-sensitive; an id that matches no link leaves every link inactive.
	 */
	public void setActive(String linkId) {
		for(NavbarLink navbarLink: navbarLinks) {
			navbarLink.setActive(false);
			if(navbarLink.getId().equals(linkId)) {
				navbarLink.setActive(true);
				if(navbarLink.getParent()!=null) {
					navbarLink.getParent().setActive(true);
				}
			}
		}
		
	}

    public String getStructureSearchClass() {
		return structureSearchClass;
	}

	public List<NavbarLink> getNavbarLinks() {
		return navbarLinks;
	}

	
	
}
