package gov.zenleza.ncct.toxref.error;

import java.util.Iterator;

import javax.faces.FacesException;
import javax.faces.context.ExceptionHandler;
import javax.faces.context.ExceptionHandlerFactory;
import javax.faces.context.ExceptionHandlerWrapper;
import javax.faces.event.ExceptionQueuedEvent;
import javax.faces.event.ExceptionQueuedEventContext;

/**
 * Hands each exception that a request's JSF lifecycle raises to CustomErrorHandler, which stores
 * the form's input and redirects. MyFaces 2.2 calls no handler named by the old context-param
 * org.apache.myfaces.ERROR_HANDLER, whose handleException(FacesContext, Exception) form it has.
 */
public class CustomExceptionHandlerFactory extends ExceptionHandlerFactory {

	private final ExceptionHandlerFactory parent;

	public CustomExceptionHandlerFactory(ExceptionHandlerFactory parent) {
		this.parent = parent;
	}

	@Override
	public ExceptionHandler getExceptionHandler() {
		// Taken on each call, so every handler returned wraps the parent's handler of that moment.
		final ExceptionHandler wrapped = parent.getExceptionHandler();
		return new ExceptionHandlerWrapper() {
			@Override
			public ExceptionHandler getWrapped() {
				return wrapped;
			}

			@Override
			public void handle() {
				Iterator<ExceptionQueuedEvent> events = getUnhandledExceptionQueuedEvents().iterator();
				while (events.hasNext()) {
					ExceptionQueuedEventContext event = events.next().getContext();
					Throwable exception = event.getException();
					// the handler's redirect in a partial (PPR) request: MyFaces' partial answer reaches the browser
					// empty, the servlet response's redirect, which Trinidad writes as its XML redirect, does not
					event.getContext().getPartialViewContext().setPartialRequest(false);
					// handleException takes an Exception, so an Error or other Throwable is
					// wrapped in a FacesException first.
					new CustomErrorHandler().handleException(event.getContext(),
							exception instanceof Exception ? (Exception) exception : new FacesException(exception));
					// Removed only after handling, so wrapped.handle() below does not handle the
					// same exception again. If handleException throws, the event stays queued.
					events.remove();
				}
				wrapped.handle();
			}
		};
	}
}
