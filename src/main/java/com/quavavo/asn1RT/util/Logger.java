/*
 * Writes an indented trace of a decode walk to a log file, and starts each line with the current
 * bit index of the attached BitInputStream. Enter calls write their line and then widen the indent
 * by two spaces. Exit calls narrow the indent first and then write, so each exit line sits at the
 * depth of its matching enter line and nested calls appear inside. Info calls write at the current
 * depth and leave it unchanged. Every line passes through writeLine, which drops output while
 * muted. The writer is not autoflushed, so flushAndClose is what makes sure buffered lines reach
 * the file.
 */
package com.quavavo.asn1RT.util;

import com.quavavo.asn1RT.io.BitInputStream;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Logger{

    /**
     * Null when the log file could not be opened; the constructor then sets muted.
     */
    PrintWriter writer;
    
    /**
     * Read for the position prefix of every line, even while muted, because writeWithPrefix builds
     * the prefix before writeLine checks the flag; it must be set before the first log call.
     */
    private BitInputStream bitStream;
    
    /**
     * Number of spaces written before each line; unbalanced enter and exit calls shift every later
     * line, and a negative value prints no spaces.
     */
    private int indent = 0;
    
    private final int indentStep = 2;
    
    private boolean muted = false;

    public Logger(BitInputStream bitStr){
        setAsn1BitInputStream(bitStr);
        try {
            // Opened in append mode with a path relative to the working directory, so lines from
            // earlier runs stay in the file.
            writer = new PrintWriter(new FileWriter("toto.log", true));
        } catch (IOException e) {
            System.out.println("LOGGER : CAN NOT CREATE LOG FILE");
            muted = true;
        }
    }
    
    private int bitPosition(){
        return bitStream.getBitIndex();
    }
    
    private String formatInt(String name, int value){
        return "["+name+"="+value+"]";
    }
    
    private String formatLong(String name, long value){
        return "["+name+"="+value+"]";
    }
    
    private String formatBoolean(String name, boolean b){
        return "["+name+"="+b+"]";
    }
    

    /**
     * The indent drops before writing so the exit line lines up with its enter line: enter at
     * depth 0 writes at 0 and leaves 2, then exit returns to 0 and writes at 0.
     */
    private void logExit(String type){
        indent-= indentStep;
        writeWithPrefix(formatPair("debug","exit "+type));
    }
    
    private void logEnter(String type, String attr){
        writeWithPrefix(formatPair("debug","enter "+type)+attr);
        indent+= indentStep;
    }

    private String positionPrefix(){
        return "["+bitPosition()+"]";
    }
    
    /**
     * For example, at bit 40 a field entry reads "[40][debug=enter field][name=x]", after the
     * indent spaces.
     */
    private void writeWithPrefix(String s){
        String prefix = positionPrefix();
        writeLine(prefix+s);
    }
    
    private void logExitWithValue(String type, String value){
        indent-= indentStep;
        writeWithPrefix(formatPair("debug","exit "+type)+value);
    }
    
    private String formatPair(String k, String v){
        return "["+k+"="+v+"]";
    }
    
    private void writeIndent(){
        for(int i=0;i<indent;i++){
            writer.print(" ");
        }
    }
    
    private void writeLine(String line){
        if(!muted){
            writeIndent();
            writer.println(line);
        }
    }
    
    public void debugEnterExtension(int index){
        logEnter("extension", formatInt("index", index));
    }
    
    /**
     * The boolean only picks the label: true logs componentType and false logs group.
     */
    public void debugEnterExtension(int index, boolean isComponentType){
        logEnter("extension", 
                formatInt("index", index)
                +formatPair("extension",(isComponentType?"componentType":"group")));
    }
    
    public void debugEnterField(String fieldName){
        logEnter("field", formatPair("name",fieldName));
    }
    
    public void debugEnterMethod(String methodName){
        logEnter("method", formatPair("methodName",methodName));
    }
    
    public void debugEnterSubType(int index, String typeName, String refTypeName){
        logEnter("sub type",
                (formatInt("index", index)
                +formatPair("typeName", typeName)
                +formatPair("referenceTypeName", refTypeName)));
    }
    
    public void debugEnterType(String methodName){
        logEnter("type", formatPair("methodName",methodName));
    }
    
    public void debugEnterType(String methodName, String typeName){
        logEnter("type", 
                formatPair("methodName", methodName)
                +formatPair("typeName", typeName));
    }
    
    public void debugExitExtension(){
        logExit("extension");
    }
    
    public void debugExitField(){
        logExit("field");
    }
    
    public void debugExitField(String fieldName, int value){
        logExitWithValue("field", formatPair("name",fieldName)+formatInt("value",value));
    }
    
    public void debugExitField(String fieldName, long value){
        logExitWithValue("field", formatPair("name",fieldName)+formatLong("value",value));
    }
    
    public void debugExitField(String fieldName, boolean value){
        logExitWithValue("field", formatPair("name",fieldName)+formatBoolean("value",value));
    }
    
    public void debugExitMethod(){
        logExit("method");
    }
    
    public void debugExitMethod(long diff){
        logExitWithValue("method", formatLong("value",diff));
    }
    
    public void debugExitSubType(){
        logExit("sub type");
    }
    
    public void debugExitType(){
        logExit("type");
    }
    
    public void debugExitType(long value){
        logExitWithValue("type", formatLong("value",value));
    }
    
    public void debugExitType(String value){
        logExitWithValue("type", formatPair("string value", value));
    }
    
    public void debugInfo(String value){
        writeWithPrefix(formatPair("debug","info")+formatPair("value",value));
    }
    
    public void debugInfo(String comment, int value){
        writeWithPrefix(formatPair("debug","info")+formatPair("name",comment)+formatInt("value",value));
    }
    
    public void debugInfo(String comment, long value){
        writeWithPrefix(formatPair("debug","info")+formatPair("name",comment)+formatLong("value",value));
    }

    public void debugInfo(String comment, String value){
        writeWithPrefix(formatPair("debug","info")+formatPair("name",comment)+formatPair("value",value));
    }

    public void debugInfo(String comment, boolean value){
        writeWithPrefix(formatPair("debug","info")+formatPair("name",comment)+formatBoolean("value",value));
    }
    
    /**
     * Lines can stay buffered until this call; the null check covers a log file that was never
     * opened.
     */
    public void flushAndClose(){
        if(writer!=null){
            writer.flush();
            writer.close();
        }
    }

    public void setAsn1BitInputStream(BitInputStream bstr){
        this.bitStream = bstr;
    }
    
    /**
     * A null writer keeps muted true, so unmuting cannot make writeLine reach a writer that was
     * never opened.
     */
    public void setMute(boolean mute){
        muted = mute || writer == null;
    }
}
