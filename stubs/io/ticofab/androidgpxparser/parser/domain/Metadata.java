// Stand-in for android-gpx-parser's Metadata (io.ticofab.androidgpxparser, served from no registry reached here): the members the app uses.
package io.ticofab.androidgpxparser.parser.domain;

/**
 * The metadata element of a GPX file; a missing child is null.
 */
public class Metadata {

    private final String name;
    private final String desc;

    public Metadata(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
