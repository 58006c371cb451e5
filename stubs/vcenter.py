#!/usr/bin/env python3
"""vCenter stand-in (not a vCenter: it commands no real host). HTTPS SOAP at /sdk answering the
vim25 calls that VMTool makes through yavijava: service content, login and logout, finding a
host by name, host and VM properties, the five tasks and their info. Its inventory comes from a
JSON file; tasks change that state and it writes nothing back.

    python3 stubs/vcenter.py INVENTORY.json [PORT] [CERTDIR]      (PORT default 8443; 0 picks a free one)
It prints "listening on PORT" once it serves. Its certificate, for 127.0.0.1, is CERTDIR/cert.pem,
made at the first start and kept (default: a new temporary folder); clients must trust it.
A host shut down stops responding; only one in "standBy" powers up. Inventory:
    {"hosts": [{"name": "10.0.0.11", "connectionState": "connected", "powerState": "poweredOn",
                "inMaintenanceMode": false, "vms": [{"name": "web1", "powerState": "poweredOn"}]}]}
Every user and password is accepted.
"""
import json, os, ssl, subprocess, sys, tempfile, threading
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape

V = "{urn:vim25}"
hosts = {}      # host id: host
vms = {}        # vm id: (vm, its host)
tasks = {}      # task id: (state, fault message)
filters = []    # property filter specs, filter-N at N-1
lock = threading.Lock()


def load(path):
    with open(path) as f:
        for i, h in enumerate(json.load(f)["hosts"]):
            hid = "host-%d" % (i + 1)
            hosts[hid] = h
            h["vmIds"] = []
            for j, vm in enumerate(h.get("vms", [])):
                vid = "vm-%d-%d" % (i + 1, j + 1)
                vms[vid] = (vm, h)
                h["vmIds"].append(vid)


def ref(tag, kind, value, xsi=False):
    t = ' xsi:type="ManagedObjectReference"' if xsi else ""
    return '<%s type="%s"%s>%s</%s>' % (tag, kind, t, value, tag)


def host_runtime(h):
    return ('<val xsi:type="HostRuntimeInfo"><connectionState>%s</connectionState><powerState>%s</powerState>'
            '<inMaintenanceMode>%s</inMaintenanceMode></val>'
            % (h["connectionState"], h["powerState"], str(h["inMaintenanceMode"]).lower()))


def task_error(tid):
    fault = tasks[tid][1]
    if not fault:
        return ""
    return '<fault xsi:type="InvalidState"></fault><localizedMessage>%s</localizedMessage>' % escape(fault)


def prop(kind, oid, path):
    """The value of one property path of a managed object, as a <val> element, or None."""
    if kind == "HostSystem":
        h = hosts[oid]
        if path == "name":
            return '<val xsi:type="xsd:string">%s</val>' % escape(h["name"])
        if path == "runtime":
            return host_runtime(h)
        if path == "vm":
            return ('<val xsi:type="ArrayOfManagedObjectReference">%s</val>'
                    % "".join(ref("ManagedObjectReference", "VirtualMachine", v, True) for v in h["vmIds"]))
    if kind == "VirtualMachine":
        vm = vms[oid][0]
        runtime = '<powerState>%s</powerState>' % vm["powerState"]
        if path == "runtime":
            return '<val xsi:type="VirtualMachineRuntimeInfo">%s</val>' % runtime
        if path == "summary":
            return ('<val xsi:type="VirtualMachineSummary">%s<runtime>%s</runtime><config><name>%s</name></config>'
                    '<quickStats></quickStats><overallStatus>green</overallStatus></val>'
                    % (ref("vm", "VirtualMachine", oid), runtime, escape(vm["name"])))
    if kind == "Task":
        state, error = tasks[oid][0], task_error(oid)
        if path == "info":
            return ('<val xsi:type="TaskInfo"><key>%s</key>%s<state>%s</state><cancelled>false</cancelled>'
                    '<cancelable>false</cancelable>%s</val>'
                    % (oid, ref("task", "Task", oid), state, error and "<error>%s</error>" % error))
        if path == "info.state":
            return '<val xsi:type="TaskInfoState">%s</val>' % state
        if path == "info.error" and error:
            return '<val xsi:type="LocalizedMethodFault">%s</val>' % error
    return None


def retrieve(spec):
    """ObjectContents for a RetrieveProperties spec: the inventory's hosts or the objects named."""
    out = []
    for ps in spec.findall(V + "specSet"):
        paths = {}
        for p in ps.findall(V + "propSet"):
            kind = p.find(V + "type").text
            paths[kind] = [x.text for x in p.findall(V + "pathSet")]
        objs = []
        for o in ps.findall(V + "objectSet"):
            obj = o.find(V + "obj")
            if obj.get("type") == "Folder":     # a search of the inventory: its hosts
                objs += [("HostSystem", i) for i in hosts]
            else:
                objs.append((obj.get("type"), obj.text))
        for kind, oid in objs:
            props = ""
            for path in paths.get(kind, []):
                val = prop(kind, oid, path)
                if val is not None:
                    props += "<propSet><name>%s</name>%s</propSet>" % (path, val)
            out.append("<returnval>%s%s</returnval>" % (ref("obj", kind, oid), props))
    return "".join(out)


def run_task(op, this, args):
    """Carries out a task at once; returns the fault message where the state forbids it."""
    if this.get("type") == "VirtualMachine":
        vm = vms[this.text][0]
        if vm["powerState"] != "poweredOn":
            return "The virtual machine is not powered on."
        vm["powerState"] = "poweredOff"
        return None
    h = hosts[this.text]
    if op == "EnterMaintenanceMode_Task":
        if h["inMaintenanceMode"]:
            return "The host is already in maintenance mode."
        h["inMaintenanceMode"] = True
    elif op == "ExitMaintenanceMode_Task":
        if not h["inMaintenanceMode"]:
            return "The host is not in maintenance mode."
        h["inMaintenanceMode"] = False
    elif op == "ShutdownHost_Task":
        if h["powerState"] != "poweredOn":
            return "The host is not powered on."
        if not h["inMaintenanceMode"] and args.findtext(V + "force") != "true":
            return "The host is not in maintenance mode."
        h["powerState"], h["connectionState"] = "poweredOff", "notResponding"
    elif op == "PowerUpHostFromStandBy_Task":
        if h["powerState"] != "standBy":
            return "The host is not in standby mode."
        h["powerState"], h["connectionState"] = "poweredOn", "connected"
    return None


def answer(op, body):
    this = body.find(V + "_this")
    if op == "RetrieveServiceContent":
        return ("<returnval>%s%s%s%s<about><name>VMware vCenter Server</name><fullName>vCenter stand-in</fullName>"
                "<vendor>stand-in</vendor><version>6.0.0</version><build>0</build><osType>linux-x64</osType>"
                "<productLineId>vpx</productLineId><apiType>VirtualCenter</apiType><apiVersion>6.0</apiVersion>"
                "</about></returnval>" % (ref("rootFolder", "Folder", "group-d1"),
                                          ref("propertyCollector", "PropertyCollector", "propertyCollector"),
                                          ref("searchIndex", "SearchIndex", "SearchIndex"),
                                          ref("sessionManager", "SessionManager", "SessionManager")))
    if op == "Login":
        user = escape(body.findtext(V + "userName") or "")
        return ("<returnval><key>session-1</key><userName>%s</userName><fullName>%s</fullName>"
                "<loginTime>2026-01-01T00:00:00Z</loginTime><lastActiveTime>2026-01-01T00:00:00Z</lastActiveTime>"
                "<locale>en</locale><messageLocale>en</messageLocale><extensionSession>false</extensionSession>"
                "</returnval>" % (user, user))
    if op == "Logout":
        return ""
    if op == "RetrieveProperties":
        return retrieve(body)
    if op == "CreateFilter":
        filters.append(body.find(V + "spec"))
        return ref("returnval", "PropertyFilter", "filter-%d" % len(filters))
    if op == "DestroyPropertyFilter":
        return ""
    if op == "WaitForUpdatesEx":
        # tasks end at once, so the first wait of a filter sees their end
        if body.findtext(V + "version"):
            return ""
        fid = len(filters)
        spec = filters[fid - 1]
        obj = spec.find(V + "objectSet/" + V + "obj")
        changes = ""
        for path in spec.findall(V + "propSet/" + V + "pathSet"):
            val = prop(obj.get("type"), obj.text, path.text)
            changes += "<changeSet><name>%s</name><op>assign</op>%s</changeSet>" % (path.text, val or "")
        return ("<returnval><version>1</version><filterSet>%s<objectSet><kind>enter</kind>%s%s</objectSet></filterSet>"
                "</returnval>" % (ref("filter", "PropertyFilter", "filter-%d" % fid), ref("obj", obj.get("type"), obj.text), changes))
    if op.endswith("_Task"):
        tid = "task-%d" % (len(tasks) + 1)
        fault = run_task(op, this, body)
        tasks[tid] = ("error" if fault else "success", fault)
        return ref("returnval", "Task", tid)
    raise KeyError(op)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        data = self.rfile.read(int(self.headers["Content-Length"]))
        body = next(iter(ET.fromstring(data).find("{http://schemas.xmlsoap.org/soap/envelope/}Body")))
        op = body.tag.replace(V, "")
        if os.environ.get("VCENTER_LOG"):
            sys.stderr.write(data.decode() + "\n")
        try:
            with lock:
                xml = "<%sResponse xmlns=\"urn:vim25\">%s</%sResponse>" % (op, answer(op, body), op)
            code = 200
        except KeyError:
            xml = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>%s is not served</faultstring></soapenv:Fault>" % op
            code = 500
        out = ('<?xml version="1.0" encoding="UTF-8"?><soapenv:Envelope xmlns:soapenv="http://schemas.xmlsoap.org/soap/envelope/"'
               ' xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">'
               '<soapenv:Body>%s</soapenv:Body></soapenv:Envelope>' % xml).encode()
        self.send_response(code)
        self.send_header("Content-Type", "text/xml; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.send_header("Set-Cookie", 'vmware_soap_session="session-1"; Path=/; HttpOnly; Secure;')
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, *args):
        pass


load(sys.argv[1])
certs = sys.argv[3] if len(sys.argv) > 3 else tempfile.mkdtemp()
if not os.path.exists(certs + "/cert.pem"):
    os.makedirs(certs, exist_ok=True)
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-subj", "/CN=127.0.0.1", "-days", "365",
                    "-addext", "subjectAltName=IP:127.0.0.1", "-keyout", certs + "/key.pem", "-out", certs + "/cert.pem"],
                   check=True, capture_output=True)
server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2]) if len(sys.argv) > 2 else 8443), Handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(certs + "/cert.pem", certs + "/key.pem")
server.socket = context.wrap_socket(server.socket, server_side=True)
print("listening on %d" % server.server_address[1], flush=True)
server.serve_forever()
