/*
 * Gives static access to a Log4j logger: every method other than setLogger forwards its arguments
 * unchanged to the same-named method on the shared logger field, and returns that method's result
 * where there is one. The field is read on each call, so after setLogger all later calls go to the
 * new logger, while earlier calls used the old one. Callers can log without holding a logger
 * instance; the output name, level filtering and formatting all come from whichever Log4j logger
 * is installed.
 */
package com.telrotro.CoreIO.util;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.message.Message;
import org.apache.logging.log4j.message.MessageFactory;

/**
 * Has only static members and no declared constructor, so Java supplies a public no-argument one;
 * an instance carries no state of its own because the logger field is static.
 */
public class Logger {
    /**
     * LogManager.getLogger() with no argument names the logger after the calling class, so until
     * setLogger runs, messages appear under this wrapper's class name rather than under the class
     * that called it.
     */
    public static org.apache.logging.log4j.Logger logger = LogManager.getLogger();

    /**
     * Replaces the target for every later call; passing null would make each later wrapper call
     * fail with a NullPointerException.
     */
    public static void setLogger(org.apache.logging.log4j.Logger l) {
        logger = l;
    }

    /**
     * Records a throwable that the caller handled instead of rethrowing, at the given level.
     */
    public static void catching(Level level, Throwable throwable){
        logger.catching(level, throwable);
    }

    /**
     * When a call passes a String and a Throwable, Java picks this (String, Throwable) overload
     * over info(String, Object...), so the throwable goes to Log4j as the event's exception.
     */
    public static void info(String msg, Throwable t){
        logger.info(msg, t);
    }

    /**
     * An Object message is wrapped by the logger's message factory before it is logged.
     */
    public static void warn(Object msg){
        logger.warn(msg);
    }

    /**
     * The Message overloads pass a prebuilt Log4j Message, which is logged as it is, without going
     * through the message factory.
     */
    public static void debug(Marker marker, Message msg, Throwable t){
        logger.debug(marker, msg, t);
    }

    public static void warn(String msg, Throwable t){
        logger.warn(msg, t);
    }

    /**
     * The Marker overloads tag the event, so filters and layouts can select it apart from its
     * level.
     */
    public static void trace(Marker marker, String msg, Throwable t){
        logger.trace(marker, msg, t);
    }

    public static void info(Marker marker, String msg){
        logger.info(marker, msg);
    }

    public static void error(Marker marker, Object msg){
        logger.error(marker, msg);
    }

    /**
     * entry and exit record a method's entry and exit at TRACE; the arguments here are logged as
     * the method's parameters.
     */
    public static void entry(Object... objects){
        logger.entry(objects);
    }

    /**
     * Logs the throwable at ERROR and returns the same object, so a caller can write throw
     * Logger.throwing(e) and keep the exception's type T.
     */
    public static <T extends Throwable> T throwing(T throwable){
        return logger.throwing(throwable);
    }

    /**
     * The String-plus-params overloads fill {} placeholders in order, so "{} of {}" with 3 and 5
     * gives "3 of 5"; the formatting happens only if the event is actually logged.
     */
    public static void warn(Marker marker, String msg, Object... params){
        logger.warn(marker, msg, params);
    }

    public static void log(Level level, String msg){
        logger.log(level, msg);
    }

    /**
     * Lets a caller skip building costly arguments when the level, together with this marker,
     * would be filtered out anyway.
     */
    public static boolean isEnabled(Level level, Marker marker){
        return logger.isEnabled(level, marker);
    }

    public static void error(Marker marker, Object msg, Throwable t){
        logger.error(marker, msg, t);
    }

    public static void log(Level level, Marker marker, Message msg){
        logger.log(level, marker, msg);
    }

    public static void info(Marker marker, Message msg){
        logger.info(marker, msg);
    }

    public static void error(Marker marker, Message msg){
        logger.error(marker, msg);
    }

    public static void warn(Marker marker, Object msg){
        logger.warn(marker, msg);
    }

    /**
     * Same as catching(Level, Throwable), with ERROR as the level.
     */
    public static void catching(Throwable throwable){
        logger.catching(throwable);
    }

    public static void debug(String msg, Object... params){
        logger.debug(msg, params);
    }

    public static boolean isWarnEnabled(Marker marker){
        return logger.isWarnEnabled(marker);
    }

    public static void warn(Marker marker, Object msg, Throwable t){
        logger.warn(marker, msg, t);
    }

    public static void info(Marker marker, String msg, Throwable t){
        logger.info(marker, msg, t);
    }

    public static void trace(Marker marker, Message msg){
        logger.trace(marker, msg);
    }

    public static void trace(String msg, Object... params){
        logger.trace(msg, params);
    }

    public static boolean isDebugEnabled(Marker marker){
        return logger.isDebugEnabled(marker);
    }

    /**
     * Returns the name of the installed logger, which changes after setLogger.
     */
    public static String getName(){
        return logger.getName();
    }

    public static void fatal(Object msg){
        logger.fatal(msg);
    }

    public static boolean isFatalEnabled(){
        return logger.isFatalEnabled();
    }

    public static void warn(Marker marker, String msg, Throwable t){
        logger.warn(marker, msg, t);
    }

    public static void fatal(Marker marker, Message msg, Throwable t){
        logger.fatal(marker, msg, t);
    }

    public static boolean isTraceEnabled(Marker marker){
        return logger.isTraceEnabled(marker);
    }

    public static boolean isFatalEnabled(Marker marker){
        return logger.isFatalEnabled(marker);
    }

    public static void log(Level level, Marker marker, String msg, Object... params){
        logger.log(level, marker, msg, params);
    }

    public static void fatal(Marker marker, Object msg, Throwable t){
        logger.fatal(marker, msg, t);
    }

    public static void entry(){
        logger.entry();
    }

    public static void log(Level level, Marker marker, Object msg){
        logger.log(level, marker, msg);
    }

    public static void error(Object msg){
        logger.error(msg);
    }

    public static void error(Marker marker, Message msg, Throwable t){
        logger.error(marker, msg, t);
    }

    public static void fatal(Marker marker, String msg, Object... params){
        logger.fatal(marker, msg, params);
    }

    public static void debug(Message msg){
        logger.debug(msg);
    }

    public static void log(Level level, Object msg){
        logger.log(level, msg);
    }

    public static void fatal(Marker marker, Message msg){
        logger.fatal(marker, msg);
    }

    public static void info(Object msg){
        logger.info(msg);
    }

    /**
     * Like throwing(T), but at the level the caller chooses.
     */
    public static <T extends Throwable> T throwing(Level level, T throwable){
        return logger.throwing(level, throwable);
    }

    public static void warn(Object msg, Throwable t){
        logger.warn(msg, t);
    }

    public static void warn(String msg){
        logger.warn(msg);
    }

    public static void trace(Message msg){
        logger.trace(msg);
    }

    public static void debug(Message msg, Throwable t){
        logger.debug(msg, t);
    }

    public static void trace(Marker marker, String msg, Object... params){
        logger.trace(marker, msg, params);
    }

    /**
     * Uses java.util.Formatter syntax such as %d and %s, not {} placeholders, so "%d items" with 4
     * gives "4 items".
     */
    public static void printf(Level level, Marker marker, String format, Object... params){
        logger.printf(level, marker, format, params);
    }

    public static void log(Level level, Message msg, Throwable t){
        logger.log(level, msg, t);
    }

    public static void debug(Marker marker, Object msg){
        logger.debug(marker, msg);
    }

    public static void error(Marker marker, String msg, Throwable t){
        logger.error(marker, msg, t);
    }

    /**
     * Logs exit from a method that has no result; pair it with entry at the start of the same
     * method.
     */
    public static void exit(){
        logger.exit();
    }

    public static void info(Marker marker, Message msg, Throwable t){
        logger.info(marker, msg, t);
    }

    public static void fatal(Marker marker, String msg){
        logger.fatal(marker, msg);
    }

    public static void trace(Marker marker, Message msg, Throwable t){
        logger.trace(marker, msg, t);
    }

    /**
     * Because warn(String) is a more specific fixed-arity match, warn("x") binds there; this
     * varargs form is chosen only when at least one parameter follows the message.
     */
    public static void warn(String msg, Object... params){
        logger.warn(msg, params);
    }

    public static void info(Marker marker, String msg, Object... params){
        logger.info(marker, msg, params);
    }

    /**
     * Logs the result and hands it back, so return Logger.exit(value) both records the value and
     * returns it.
     */
    public static <R> R exit(R result){
        return logger.exit(result);
    }

    public static void fatal(Message msg, Throwable t){
        logger.fatal(msg, t);
    }

    public static void info(Message msg){
        logger.info(msg);
    }

    public static void trace(String msg, Throwable t){
        logger.trace(msg, t);
    }

    public static void debug(Marker marker, Message msg){
        logger.debug(marker, msg);
    }

    public static void error(Message msg){
        logger.error(msg);
    }

    public static void error(String msg){
        logger.error(msg);
    }

    /**
     * Checks the level alone; isEnabled(Level, Marker) also lets marker filters decide.
     */
    public static boolean isEnabled(Level level){
        return logger.isEnabled(level);
    }

    public static void error(String msg, Object... params){
        logger.error(msg, params);
    }

    public static void fatal(String msg){
        logger.fatal(msg);
    }

    public static void log(Level level, String msg, Throwable t){
        logger.log(level, msg, t);
    }

    /**
     * The log overloads take the level as an argument, so a caller can pick it at run time instead
     * of choosing among info, warn and the rest.
     */
    public static void log(Level level, Message msg){
        logger.log(level, msg);
    }

    public static boolean isWarnEnabled(){
        return logger.isWarnEnabled();
    }

    public static void fatal(Object msg, Throwable t){
        logger.fatal(msg, t);
    }

    public static boolean isInfoEnabled(Marker marker){
        return logger.isInfoEnabled(marker);
    }

    public static void trace(Marker marker, Object msg, Throwable t){
        logger.trace(marker, msg, t);
    }

    public static void log(Level level, Marker marker, Object msg, Throwable t){
        logger.log(level, marker, msg, t);
    }

    public static void trace(Object msg, Throwable t){
        logger.trace(msg, t);
    }

    public static void warn(Marker marker, Message msg){
        logger.warn(marker, msg);
    }

    public static void log(Level level, Marker marker, String msg, Throwable t){
        logger.log(level, marker, msg, t);
    }

    public static void trace(Marker marker, Object msg){
        logger.trace(marker, msg);
    }

    public static boolean isErrorEnabled(){
        return logger.isErrorEnabled();
    }

    public static void trace(String msg){
        logger.trace(msg);
    }

    public static void debug(String msg, Throwable t){
        logger.debug(msg, t);
    }

    public static void debug(Marker marker, Object msg, Throwable t){
        logger.debug(marker, msg, t);
    }

    public static void fatal(Marker marker, Object msg){
        logger.fatal(marker, msg);
    }

    public static void warn(Message msg){
        logger.warn(msg);
    }

    public static void log(Level level, Marker marker, String msg){
        logger.log(level, marker, msg);
    }

    public static void log(Level level, Marker marker, Message msg, Throwable t){
        logger.log(level, marker, msg, t);
    }

    public static void error(Marker marker, String msg, Object... params){
        logger.error(marker, msg, params);
    }

    public static void fatal(Marker marker, String msg, Throwable t){
        logger.fatal(marker, msg, t);
    }

    /**
     * Same as the marker form of printf, without a marker.
     */
    public static void printf(Level level, String format, Object... params){
        logger.printf(level, format, params);
    }

    public static void info(String msg, Object... params){
        logger.info(msg, params);
    }

    public static void debug(String msg){
        logger.debug(msg);
    }

    public static void fatal(Message msg){
        logger.fatal(msg);
    }

    public static void info(Object msg, Throwable t){
        logger.info(msg, t);
    }

    public static void log(Level level, String msg, Object... params){
        logger.log(level, msg, params);
    }

    public static void error(Object msg, Throwable t){
        logger.error(msg, t);
    }

    public static void warn(Message msg, Throwable t){
        logger.warn(msg, t);
    }

    public static void log(Level level, Object msg, Throwable t){
        logger.log(level, msg, t);
    }

    public static boolean isErrorEnabled(Marker marker){
        return logger.isErrorEnabled(marker);
    }

    public static void debug(Marker marker, String msg){
        logger.debug(marker, msg);
    }

    public static void debug(Marker marker, String msg, Object... params){
        logger.debug(marker, msg, params);
    }

    public static void fatal(String msg, Object... params){
        logger.fatal(msg, params);
    }

    public static void info(Message msg, Throwable t){
        logger.info(msg, t);
    }

    /**
     * Exposes the factory the installed logger uses to turn String and Object arguments into
     * Message objects; after setLogger this may be a different factory.
     */
    public static MessageFactory getMessageFactory(){
        return logger.getMessageFactory();
    }

    public static void info(Marker marker, Object msg, Throwable t){
        logger.info(marker, msg, t);
    }

    public static boolean isDebugEnabled(){
        return logger.isDebugEnabled();
    }

    public static void trace(Message msg, Throwable t){
        logger.trace(msg, t);
    }

    public static void warn(Marker marker, String msg){
        logger.warn(marker, msg);
    }

    public static boolean isInfoEnabled(){
        return logger.isInfoEnabled();
    }

    public static void error(Marker marker, String msg){
        logger.error(marker, msg);
    }

    public static void error(String msg, Throwable t){
        logger.error(msg, t);
    }

    public static boolean isTraceEnabled(){
        return logger.isTraceEnabled();
    }

    public static void debug(Object msg){
        logger.debug(msg);
    }

    public static void info(String msg){
        logger.info(msg);
    }

    public static void trace(Marker marker, String msg){
        logger.trace(marker, msg);
    }

    public static void fatal(String msg, Throwable t){
        logger.fatal(msg, t);
    }

    public static void trace(Object msg){
        logger.trace(msg);
    }

    public static void debug(Marker marker, String msg, Throwable t){
        logger.debug(marker, msg, t);
    }

    public static void debug(Object msg, Throwable t){
        logger.debug(msg, t);
    }

    public static void warn(Marker marker, Message msg, Throwable t){
        logger.warn(marker, msg, t);
    }

    public static void info(Marker marker, Object msg){
        logger.info(marker, msg);
    }

    /**
     * As with the other Throwable overloads, the throwable is attached to the event and printed
     * with its stack trace wherever the layout shows exceptions.
     */
    public static void error(Message msg, Throwable t){
        logger.error(msg, t);
    }
}
