<%-- The welcome page: the pages are JSF views under /faces/. --%>
<% response.sendRedirect("faces/Home.jsp"); %>
