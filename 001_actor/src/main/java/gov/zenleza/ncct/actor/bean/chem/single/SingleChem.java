/*
 * Session-scoped JSF managed bean named SingleChem; it declares no members.
 */
package gov.zenleza.ncct.actor.bean.chem.single;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean(name = "SingleChem")
@SessionScoped
public class SingleChem {

}
