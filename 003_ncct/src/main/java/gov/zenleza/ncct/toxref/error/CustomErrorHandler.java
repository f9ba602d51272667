/*
 * Sends the browser to a page chosen from where a JSF exception came from, first saving the
 * submitted form values in the session so that page can show them again. The stack trace is
 * checked for SearchByEndpoint.jsp first, and only after that is the exception message checked for
 * Home.jsp, then for GenericChemical.jsp. Anything else goes to SessionExpired.jsp. In every
 * branch a failure during saving or redirecting is caught and at most logged, so the method itself
 * never throws.
 */
package gov.zenleza.ncct.toxref.error;

import gov.zenleza.ncct.toxref.backing.SearchByEndpoint;
import gov.zenleza.ncct.toxref.backing.SearchByEndpointSess;
import gov.zenleza.ncct.utils.Utils;

import java.util.Enumeration;
import java.util.HashMap;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class CustomErrorHandler{

	@SuppressWarnings({ "unchecked", "static-access" })
	public void handleException(FacesContext facesContext, Exception exception) {

		System.out.println("-----------------ToxRefDB CustomErrorHandler---------------------");
		exception.printStackTrace();

		String stackTraceStr = Utils.getStackTrace(exception);

		ExternalContext externalContext =facesContext.getExternalContext();

		String message = exception.getMessage();
		// This test uses the full stack trace, but the later tests use only the message. Because
		// it runs first, a SearchByEndpoint match wins even when the message also names Home.jsp.
		if( stackTraceStr != null && stackTraceStr.contains("SearchByEndpoint.jsp")){

			try{
				// With no existing session this is null, so the first setAttribute throws into the
				// catch below and no redirect is sent.
				HttpSession session = (HttpSession)facesContext.getExternalContext().getSession(false);
				HttpServletRequest request = Utils.getHttpServletRequest();

				Enumeration<?> pNames = request.getParameterNames();

				StringBuilder buf = new StringBuilder();
				// Copy request parameters that match known session attributes into the session
				while (pNames.hasMoreElements()) {
					Object name = pNames.nextElement();

					// Each parameter name is compared against every SessionAttribute ref. On a
					// match, the whole value array is stored under "SearchByEndpoint." plus the
					// constant's name.
					for( SearchByEndpoint.SessionAttribute sessionAttribute : SearchByEndpoint.SessionAttribute.values()){

						if( sessionAttribute.getRef().equals(name.toString())){
							System.out.println(sessionAttribute.name() + " => " + name.toString());

							String attributeName = "SearchByEndpoint." + sessionAttribute.name();
							String[] values = request.getParameterValues(name.toString());

							session.setAttribute(attributeName,values );
						}
					}
				}


				pNames = request.getParameterNames();
				while (pNames.hasMoreElements()) {
					Object name = pNames.nextElement();

					buf.append(name.toString() + " = ");
					String[] parameterValues = request.getParameterValues(name.toString());

					String sep = "";
					for( String value : parameterValues){
						buf.append(sep + value);
						sep = " : ";
					}
					buf.append("\n");

				}

				// The session bean is flagged to print an error message and does its own exception
				// handling before the browser is sent back.
				SearchByEndpointSess searchByEndpointSess = (SearchByEndpointSess) Utils.getBean("searchByEndpointSess");
				searchByEndpointSess.setPrintErrorMessage(true);
				searchByEndpointSess.doExceptionHandling();


				externalContext.redirect("SearchByEndpoint.jsp");
			}catch(Exception e){
				Utils.println("Failed to redirect to SearchByEndpoint.jsp");
			}
		}else if( message != null && message.contains("Home.jsp")){

			try{
				HttpSession session = (HttpSession)facesContext.getExternalContext().getSession(false);
				HttpServletRequest request = Utils.getHttpServletRequest();

				Enumeration pNames = request.getParameterNames();

				while (pNames.hasMoreElements()) {
					Object name = pNames.nextElement();
					String[] parameterValues = request.getParameterValues(name.toString());
					for( String value : parameterValues){
						System.out.println("value:\n" + value);
					}
				}


				Utils.println("redirecting to Home.jsp");

				String searchStr = null;
				try{
					// A missing parameter makes getParameterValues return null, so indexing throws
					// and the fallback applies. The fallbacks are "" for the search text, "0" for
					// the search type and "1" for search-by.
					searchStr = request.getParameterValues("myFormId:searchStrId")[0];
				}catch(Exception e){
					searchStr = "";
				}
				// a change of search type empties the box, as Home.searchTypeAction does
				if("myFormId:searchTypeRadio".equals(request.getParameter("source"))){
					searchStr = "";
				}

				String searchTypeRadio = null;
				try {
					searchTypeRadio = request.getParameterValues("myFormId:searchTypeRadio")[0];
				} catch (Exception e) {
					searchTypeRadio = "0";
				}



				String searchByRadio = null;
				try {
					searchByRadio = request.getParameterValues("myFormId:searchByRadioId")[0];
				} catch (Exception e) {
					searchByRadio = "1";
				}

				// These keys, prefixed "ToxRefDBHome.", carry the form state and an error flag
				// across the redirect.
				session.setAttribute("ToxRefDBHome.searchInputBinding.value", searchStr);
				session.setAttribute("ToxRefDBHome.searchTypeRadio.value", searchTypeRadio);
				session.setAttribute("ToxRefDBHome.searchByRadio.value", searchByRadio);
				session.setAttribute("ToxRefDBHome.print.error.message", true);

				externalContext.redirect("Home.jsp");
			}catch(Exception e){
				Utils.println("Failed to redirect to Home.jsp");
			}
		}else if( message != null && message.contains("GenericChemical.jsp")){

			String destination = "";
			try{
				HttpSession session = (HttpSession)facesContext.getExternalContext().getSession(false);
				HttpServletRequest request = Utils.getHttpServletRequest();

				StringBuilder buf = new StringBuilder();
				Enumeration pNames = request.getParameterNames();

				while (pNames.hasMoreElements()) {
					Object name = pNames.nextElement();
					String[] parameterValues = request.getParameterValues(name.toString());

					buf.append(name.toString() + " [");
					String sep = "";
					for( String value : parameterValues){
						buf.append(sep + value);
					}
					buf.append("] numValues=" + parameterValues.length + "\n");
				}
				// A request without this parameter throws here, so nothing is stored and no
				// redirect happens.
				String casrn =request.getParameterValues("myFormId:casrnId")[0];

				HashMap<String,String[]>map = new HashMap<String,String[]>();
				// The entries are copied into a new HashMap so the session holds its own map
				// rather than the request's parameter map.
				map.putAll(request.getParameterMap());
				session.setAttribute("GenericChemicalRequestParameters",map);

				externalContext.redirect("GenericChemical.jsp");
			}catch(Exception e){
				Utils.println("Failed to redirect to " + destination);
				e.printStackTrace();
			}
		}else{
			try{
				// A failed redirect here is ignored without logging.
				externalContext.redirect("SessionExpired.jsp");
			}catch(Exception e){
			}
		}

		}
}
