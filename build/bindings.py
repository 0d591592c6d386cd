# Writes each layout's view binding as Android's build does: inflate, getRoot, a field per id.
import glob, os, re
from xml.etree import ElementTree


def camel(name):
    return re.sub(r'_(\w)', lambda match: match.group(1).upper(), name)


for path in glob.glob('src/main/res/layout/*.xml'):
    layout = os.path.basename(path)[:-4]
    name = camel('_' + layout) + 'Binding'
    fields = inits = ''
    for view in ElementTree.parse(path).iter():
        id = view.get('{http://schemas.android.com/apk/res/android}id', '')[5:]
        if id:
            find = f'rootView.findViewById(R.id.{id})'
            if view.tag == 'include':
                type = camel('_' + view.get('layout')[8:]) + 'Binding'
                find = f'new {type}({find})'
            else:
                type = view.tag if '.' in view.tag else 'android.widget.' + view.tag
            fields += f'    public final {type} {camel(id)};\n'
            inits += f'        {camel(id)} = {find};\n'
    with open(f'target/generated-sources/r/com/valnedor/zjwt/databinding/{name}.java', 'w') as java:
        java.write(f'''package com.valnedor.zjwt.databinding;

import android.view.View;

import com.valnedor.zjwt.R;

public final class {name} implements androidx.viewbinding.ViewBinding {{
    private final View rootView;
{fields}
    {name}(View rootView) {{
        this.rootView = rootView;
{inits}    }}

    public static {name} inflate(android.view.LayoutInflater inflater) {{
        return new {name}(inflater.inflate(R.layout.{layout}, null, false));
    }}

    public View getRoot() {{
        return rootView;
    }}
}}
''')
