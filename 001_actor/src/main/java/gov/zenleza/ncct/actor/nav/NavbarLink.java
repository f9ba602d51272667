package gov.zenleza.ncct.actor.nav;

/**
 * One link of the top menu.
 */
public class NavbarLink {

	private String id;
	private String name;
	private String url;
	private String parentId;
	private boolean active;
	private boolean hidden;
	private boolean dropdown;
	/**
	 * Nothing sets a parent link, so every link is top-level and this stays null.
	 */
	private NavbarLink parent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isDropdown() {
		return dropdown;
	}

	public void setDropdown(boolean dropdown) {
		this.dropdown = dropdown;
	}

	public NavbarLink getParent() {
		return parent;
	}
}
