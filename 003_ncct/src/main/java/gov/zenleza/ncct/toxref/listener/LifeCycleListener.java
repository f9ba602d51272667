/*
 * This phase listener adjusts the HTTP session and some backing beans during the JSF request
 * lifecycle. Before each phase it copies the site metadata values and the current view id into
 * session attributes, but only when both a view root and an existing session are present. Before
 * rendering, it lets the endpoint-search bean check its error message. After the view is restored,
 * a casrn request parameter on the generic-chemical page is pushed into that page's bean.
 */
package gov.zenleza.ncct.toxref.listener;

import gov.zenleza.ncct.actor.gcv.backing.GenericChemical;
import gov.zenleza.ncct.toxref.backing.Home;
import gov.zenleza.ncct.toxref.backing.Metadata;
import gov.zenleza.ncct.toxref.backing.SearchByEndpoint;
import gov.zenleza.ncct.utils.Utils;

import java.util.Arrays;
import java.util.Enumeration;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LifeCycleListener implements PhaseListener {
	 
	/**
	 * The metadata and pageView attributes are written first, then the phase-specific work runs.
	 * Both happen on every phase, so the session attributes are rewritten once for each phase in
	 * which a view root and a session exist.
	 */
	public void beforePhase(PhaseEvent e) {
	    processMetadata(e);
	    setSessionPageView(e);
		if(e.getPhaseId().equals(PhaseId.RESTORE_VIEW)) beforeRestoreView(e);
		if(e.getPhaseId().equals(PhaseId.RENDER_RESPONSE)) beforeRenderResponse(e);
	}
	private void beforeRenderResponse(PhaseEvent e) {
	    checkErrorMessages(e);
	}
	private void beforeRestoreView(PhaseEvent e) {}

	public void afterPhase(PhaseEvent e) {
		if(e.getPhaseId().equals(PhaseId.RESTORE_VIEW)) afterRestoreView(e);
		if(e.getPhaseId().equals(PhaseId.INVOKE_APPLICATION)) afterInvokeApplication(e);
		if(e.getPhaseId().equals(PhaseId.RENDER_RESPONSE)) afterRenderResponse(e);
	}
	private void afterRenderResponse(PhaseEvent e) {
		
	}
	private void afterRestoreView(PhaseEvent e) {
		
		genericChemicalJmeterTestHook(e);
		
	}
	private void afterInvokeApplication(PhaseEvent e) {
		
	}

	/**
	 * ANY_PHASE makes the JSF runtime call beforePhase and afterPhase for all six lifecycle
	 * phases. The phase-id checks inside those methods decide which work runs.
	 */
	public PhaseId getPhaseId() {
	    return PhaseId.ANY_PHASE;
	}

    /**
     * This runs only before RENDER_RESPONSE. getSession(false) never creates a session, so a
     * visitor without one skips it entirely. On the endpoint-search page, the searchByEndpoint
     * bean re-checks its error message before the page is drawn.
     */
    private void checkErrorMessages(PhaseEvent phase)
    {
        FacesContext fctx = phase.getFacesContext();
        HttpSession session = (HttpSession) fctx.getExternalContext().getSession(false);
        UIViewRoot uiViewRoot = fctx.getViewRoot();

        if (uiViewRoot != null && session != null)
        {
            String viewId = uiViewRoot.getViewId();

            if (viewId.equals("/SearchByEndpoint.jsp")) {
                SearchByEndpoint searchByEndpoint = (SearchByEndpoint) Utils.getBean("searchByEndpoint");
                searchByEndpoint.checkErrorMessage();
            }
            else if(viewId.equals("/Home.jsp")){
                Home bean = (Home) Utils.getBean("homeBean");
            }

        }
    }
    /**
     * pageView is overwritten on each qualifying phase, so it ends up holding the view id, for
     * example /SearchByEndpoint.jsp, of the last phase that had a view root.
     */
    private void setSessionPageView(PhaseEvent phase){

        FacesContext fctx = phase.getFacesContext();
        HttpSession session = (HttpSession) fctx.getExternalContext().getSession(false);
        UIViewRoot uiViewRoot = fctx.getViewRoot();

        if (uiViewRoot != null && session != null) {
            String viewId = uiViewRoot.getViewId();

            // Store the viewId as a session attribute.
            session.setAttribute("pageView", viewId);
        }
    }
    /**
     * Ten metadata values are copied into session attributes, each looked up in the metadata bean
     * by the same key it is stored under. Session-scoped pages can then read them directly.
     * Nothing is written when there is no view root or no session.
     */
    private void processMetadata(PhaseEvent phase){

        FacesContext fctx = phase.getFacesContext();
        HttpSession session = (HttpSession) fctx.getExternalContext().getSession(false);
        UIViewRoot uiViewRoot = fctx.getViewRoot();

        if (uiViewRoot != null && session != null) {
            String viewId = uiViewRoot.getViewId();
            // The bean is fetched by the same name, metadata, that Initializer initialises at
            // startup.
            Metadata metadata = (Metadata) Utils.getBean("metadata");
            session.setAttribute("DC.title", metadata.getValue("DC.title"));
            session.setAttribute("DC.description", metadata.getValue("DC.description"));
            session.setAttribute("DC.subject", metadata.getValue("DC.subject"));
            session.setAttribute("DC.type", metadata.getValue("DC.type"));
            session.setAttribute("DC.date.modified", metadata.getValue("DC.date.modified"));
            session.setAttribute("DC.date.created", metadata.getValue("DC.date.created"));
            session.setAttribute("DC.date.reviewed", metadata.getValue("DC.date.reviewed"));
            session.setAttribute("DC.language", metadata.getValue("DC.language"));
            session.setAttribute("DC.creator", metadata.getValue("DC.creator"));
            session.setAttribute("keywords", metadata.getValue("keywords"));

        }
    }

    /**
     * This runs after RESTORE_VIEW, when the view root is known. If the view id contains
     * GenericChemical.jsp (for example /x/GenericChemical.jsp) and the request carries a casrn
     * parameter, the value is set on GenericChemicalBean. A missing parameter or a null bean
     * leaves everything unchanged.
     */
    private void genericChemicalJmeterTestHook(PhaseEvent e) {
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
        if(request != null) {
            FacesContext fctx = e.getFacesContext();
            UIViewRoot uiViewRoot = fctx.getViewRoot();

            if (uiViewRoot != null)
                 {
                            String viewId = uiViewRoot.getViewId();

                if (viewId.contains("GenericChemical.jsp")) {
                    String casrn = request.getParameter("casrn");
                    if (casrn != null) {
                        GenericChemical genericChemical = (GenericChemical) Utils.getBean("GenericChemicalBean");
                        if(genericChemical != null)
                         genericChemical.setCasrn(casrn);
                    }
                }
            }
        }

    }

    /**
     * For any view id containing .jsp, this builds text listing the session, view root, view id,
     * every request parameter with all its values, the request object, and every header with its
     * first value.
     */
    private void logHttpRequestParameters(PhaseEvent e) {
        HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
         if (request != null)
         {
             FacesContext fctx = e.getFacesContext();
                HttpSession session = (HttpSession) fctx.getExternalContext().getSession(false);
             UIViewRoot uiViewRoot = fctx.getViewRoot();

             if (uiViewRoot != null) {
              String viewId = uiViewRoot.getViewId();

              if (viewId.contains(".jsp"))
                {
                    StringBuilder b = new StringBuilder();
                    Enumeration parameterNames = request.getParameterNames();

                    b.append("session= " + session + "\n");
                    b.append("uiViewRoot= " + uiViewRoot + "\n");
                    b.append("viewId= " + viewId + "\n");

                    while (parameterNames.hasMoreElements()) {
                        String parameterName = (String)parameterNames.nextElement();
                        String parameterValues[] = request.getParameterValues(parameterName);
                        // Arrays.toString renders multi-valued parameters as a bracketed list, for
                        // example [a, b].
                        b.append("Parameter name= " + parameterName + " values= " + Arrays.toString(parameterValues) + "\n");
                    }

                    b.append( request + "\n");

                    // The same Enumeration variable is reused to walk the header names once the
                    // parameter names are exhausted.
                    parameterNames = request.getHeaderNames();

                    while (parameterNames.hasMoreElements()) {
                          String parameterName = (String)parameterNames.nextElement();
                          String value = request.getHeader(parameterName);
                           b.append("Header name= " + parameterName + " value= " + value + "\n");
                    }
                }

            }
         }

    }

}
