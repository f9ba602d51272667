<%-- Requested by the session countdown of the pages (SessionCountdown.getSessionUpdaterPath) to keep the session alive. --%>
<%@ page contentType="text/plain;charset=UTF-8" session="true"%>
<%= session.getMaxInactiveInterval() %>
