/*
 * Reads HTML tags and fills an ImageMap with the areas of one client-side map, its name and the
 * SRC of the IMG that uses it. parse looks at IMG tags that have a USEMAP reference and at MAP
 * tags; on a MAP it hands over to parseArea, which turns each AREA tag that follows into an area
 * through AreaBuilder.
 */
import java.io.InputStream;

import mug.util.HTMLStreamTokenizer;

public
class MapParser extends HTMLStreamTokenizer {

  public MapParser(InputStream is, ImageMap imageMap) {
    super(is);
    _imageMap = imageMap;
  }

  public void parse() {
    String imgSrc = null;
    String mapName = null;
    boolean mapRead = false;

    // The first IMG with a USEMAP or the first MAP fixes the map name;
    // parsing stops once the matching counterpart has been found: the MAP
    // for an IMG, an IMG for a MAP that has been read.
    while (nextTag()) {
      if (compareTag("IMG")) {
        String src = getParamValue("SRC");
        String usemap = getParamValue("USEMAP");
        if ((usemap == null) || !usemap.startsWith("#")) {
          continue;
        }
        // A USEMAP of "#m" gives the map name "m".
        String name = usemap.substring(1);
        if (mapName == null) {
          mapName = name;
          imgSrc = src;
          continue;
        }
        if (!mapName.equals(name) || !mapRead) {
          continue;
        }
        imgSrc = src;
        break;
      }
      else if (compareTag("MAP")) {
        String name = getParamValue("NAME");
        if (mapName == null) {
          mapName = name;
          parseArea();
          mapRead = true;
          continue;
        }
        if (!mapName.equals(name)) {
          continue;
        }
        parseArea();
        break;
      }
    }

    _imageMap.setImgSrc(imgSrc); 
    _imageMap.setMapName(mapName);
  }

  private void parseArea() {
    String shape = null;
    String coords = null;
    String link = null;

    // Reading stops at the first tag that is not AREA, so AREA tags must follow their MAP
    // directly; a tag that AreaBuilder cannot turn into an area is skipped.
    while (nextTag() && compareTag("AREA")) {
      shape = getParamValue("SHAPE");
      coords = getParamValue("COORDS");
      link = getParamValue("HREF");
      Area area = AreaBuilder.build(shape, coords); 
      if (area != null) {
        area.setLink(link);
        _imageMap.addElement(area);
      }
    }
  }

  private ImageMap _imageMap;
}
