/*
 * Holds a name and eleven text values, all set once through the constructor. There are no setters
 * and nothing else in the class reassigns them, so a Stock keeps the values it was built with.
 */
package com.obnoria.housekeeper.work.ety;

public class Stock {

    private String name;
    private String txt1;
    private String txt2;
    private String txt3;
    private String txt4;
    private String txt5;
    private String txt6;
    private String txt7;
    private String txt8;
    private String txt9;
    private String txt10;
    private String txt11;

    /**
     * Arguments map in order to name, then txt1 through txt11. All are strings, so the compiler
     * cannot catch two swapped arguments, and passing null leaves that field null.
     */
    public Stock(String name, String txt1, String txt2, String txt3, String txt4, String txt5,
                 String txt6, String txt7, String txt8, String txt9, String txt10, String txt11) {
        this.name = name;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.txt3 = txt3;
        this.txt4 = txt4;
        this.txt5 = txt5;
        this.txt6 = txt6;
        this.txt7 = txt7;
        this.txt8 = txt8;
        this.txt9 = txt9;
        this.txt10 = txt10;
        this.txt11 = txt11;
    }

    public String getName() {
        return name;
    }

    public String getTxt1() {
        return txt1;
    }

    public String getTxt2() {
        return txt2;
    }

    public String getTxt3() {
        return txt3;
    }

    public String getTxt4() {
        return txt4;
    }

    public String getTxt5() {
        return txt5;
    }

    public String getTxt6() {
        return txt6;
    }

    public String getTxt7() {
        return txt7;
    }

    public String getTxt8() {
        return txt8;
    }

    public String getTxt9() {
        return txt9;
    }

    public String getTxt10() {
        return txt10;
    }

    public String getTxt11() {
        return txt11;
    }
}
